/*
 * Resolves a theme attribute to its drawable through a one-entry styled-attributes array.
 */
package bos.consoar.lasttime.support.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Drawable工具
 */
public class DrawableUtils {

    /**
     * The drawable the context's theme gives for attr, e.g. selectableItemBackground.
     */
    public static Drawable getAttrDrawable(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = a.getDrawable(0);
        // The TypedArray is recycled once it has been read, while the drawable stays usable. The
        // result is null when the theme does not define attr.
        a.recycle();
        return drawable;
    }
}
