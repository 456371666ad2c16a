/*
 * Static helpers for dialog styling, with no shared state. Most read one theme attribute through
 * obtainStyledAttributes and fall back to a given value, recycling the TypedArray in a finally
 * block before returning. GravityEnum values are mapped to and from the integers 0, 1 and 2 used
 * in the theme. Further helpers scale a colour's alpha, test whether a colour is dark, set a view
 * background across API levels and post keyboard work to a dialog's input field.
 */
package com.afollestad.materialdialogs.b;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

public class a {

    /**
     * Only the alpha channel is scaled. For example, alpha 200 with factor 0.5 gives 100, and red,
     * green and blue are unchanged.
     */
    public static int adjustAlpha(int color, float factor) {
        return Color.argb(Math.round(factor * Color.alpha(color)), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int resolveColor(Context context, int attr) {
        // A fallback of 0 means a missing attribute yields fully transparent black.
        return resolveColor(context, attr, 0);
    }

    /**
     * Reads a colour attribute from the theme and falls back to the given fallback. The
     * TypedArray is recycled even if reading throws.
     */
    public static int resolveColor(Context context, int attr, int fallback) {
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(new int[] {
            attr
        });
        int result;
        try {
            result = typedarray.getColor(0, fallback);
        }
        finally {
            typedarray.recycle();
        }
        return result;
    }

    /**
     * START and any other value map to 0, CENTER to 1 and END to 2, the inverse of the switch in
     * resolveGravityEnum. dialogAlignment must not be null, because a switch on a null enum throws
     * NullPointerException.
     */
    private static int gravityEnumToAttrInt(GravityEnum dialogAlignment) {
        byte value;
        switch (dialogAlignment) {
        case CENTER:
            value = 1;
            break;

        case END:
            value = 2;
            break;

        default:
            value = 0;
            break;
        }
        return value;
    }

    private static Drawable resolveDrawable(Context context, int attr, Drawable fallback) {
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(new int[] {
            attr
        });
        try {
            Drawable found = typedarray.getDrawable(0);
            // The fallback is used only when the theme gives no drawable; with a null fallback the
            // result can be null.
            if (found == null && fallback != null) {
                return fallback;
            }
            return found;
        }
        finally {
            typedarray.recycle();
        }
    }

    public static GravityEnum resolveGravityEnum(Context context, int attr, GravityEnum dialogAlignment) {
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(new int[] {
            attr
        });
        try {
            // The default passed to getInt is the code of the given alignment, so an unset
            // attribute returns that alignment; any value other than 1 or 2 becomes START.
            switch (typedarray.getInt(0, gravityEnumToAttrInt(dialogAlignment))) {
            case 1:
                return GravityEnum.CENTER;

            case 2:
                return GravityEnum.END;

            default:
                return GravityEnum.START;
            }
        }
        finally {
            typedarray.recycle();
        }
    }

    public static void showKeyboard(DialogInterface dialog, MaterialDialog.Builder builder) {
        // The cast requires dialog to be a MaterialDialog, otherwise ClassCastException is thrown.
        MaterialDialog materialDialog = (MaterialDialog) dialog;
        if (materialDialog.getInputEditText() != null) {
            // The work is posted to the view returned by getInputEditText(). If that is null,
            // nothing is posted.
            materialDialog.getInputEditText().post(new b(materialDialog, builder));
        }
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // View.setBackground exists only from API 16 (JELLY_BEAN), so older versions use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    // Whether the colour is dark, judged by its perceived luminance
    public static boolean isColorDark(int color) {
        // The weights sum to 1, so a grey of level g gives 1 - g/255. Pure red gives 0.701 and
        // counts as dark; grey 128 gives about 0.498 and white gives 0, so neither is dark. Alpha
        // is ignored.
        return 1.0D - (0.299D * Color.red(color) + 0.587D * Color.green(color) + 0.114D * Color.blue(color)) / 255D >= 0.5D;
    }

    public static boolean resolveBoolean(Context context, int attr, boolean fallback) {
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(new int[] {
            attr
        });
        boolean result;
        try {
            result = typedarray.getBoolean(0, fallback);
        }
        finally {
            typedarray.recycle();
        }
        return result;
    }

    private static int resolveDimension(Context context, int attr, int fallback) {
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(new int[] {
            attr
        });
        int result;
        try {
            // The dimension is converted to a whole number of pixels.
            result = typedarray.getDimensionPixelSize(0, fallback);
        }
        finally {
            typedarray.recycle();
        }
        return result;
    }

    public static String resolveString(Context context, int attr) {
        TypedValue typedvalue = new TypedValue();
        // The boolean result of resolveAttribute is not checked, and the cast needs the resolved
        // string to be a String or null, so a styled CharSequence would throw ClassCastException.
        context.getTheme().resolveAttribute(attr, typedvalue, true);
        return (String) typedvalue.string;
    }

    public static void hideKeyboard(DialogInterface dialog, MaterialDialog.Builder builder) {
        MaterialDialog materialDialog = (MaterialDialog) dialog;
        if (materialDialog.getInputEditText() != null) {
            // Same null guard as showKeyboard, but c is posted instead of b.
            materialDialog.getInputEditText().post(new c(materialDialog, builder));
        }
    }

    public static Drawable resolveDrawable(Context context, int attr) {
        return resolveDrawable(context, attr, null);
    }

    public static int resolveDimension(Context context, int attr) {
        // A missing attribute yields -1.
        return resolveDimension(context, attr, -1);
    }

    public static boolean resolveBoolean(Context context, int attr) {
        // A missing attribute yields false.
        return resolveBoolean(context, attr, false);
    }
}
