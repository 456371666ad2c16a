/*
 * Picks the background setter by platform level: on API 16 and above it delegates to
 * BackgroundApi16, and below that it falls back to setBackgroundDrawable. Because the newer call
 * lives in a separate class, this class refers to it only behind the DeviceUtils check.
 */
package bos.consoar.lasttime.support;

import android.graphics.drawable.Drawable;
import android.view.View;

import bos.consoar.lasttime.support.util.DeviceUtils;

public class BackgroundCompat {

    /**
     * Sets a background drawable to {@code view} in a backwards compatible manner, calling
     * {@link android.view.View#setBackground(android.graphics.drawable.Drawable)} on devices
     * where it is available or {@link android.view.View#setBackgroundDrawable(android.graphics.drawable.Drawable)}
     * on older devices.
     */
    public static void setBackground(View view, Drawable drawable) {
        if (DeviceUtils.isApi16OrHigher()) {
            BackgroundApi16.setBackground(view, drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
