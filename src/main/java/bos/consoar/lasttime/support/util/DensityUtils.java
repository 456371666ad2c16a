/*
 * Converts density-independent pixels to screen pixels with the display density of the given
 * context, in float and rounded int forms, and finds an activity's content root.
 */
package bos.consoar.lasttime.support.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕密度工具
 */
public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        // For example, at density 2.0, 48dp gives 96.0.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounded to the nearest pixel, e.g. 2dp at density 1.5 gives 3.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dpToPx(context, dip) + 0.5f);
    }

    /**
     * The view the activity set with setContentView.
     */
    public static View getContentView(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Returns null when no content view has been set yet.
        return content.getChildAt(0);
    }
}
