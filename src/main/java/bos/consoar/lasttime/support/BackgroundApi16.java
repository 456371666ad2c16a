/*
 * Holds the only call to View.setBackground, an API 16 method, so that BackgroundCompat reaches it
 * only after its version check.
 */
package bos.consoar.lasttime.support;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

class BackgroundApi16 {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

}
