package com.afollestad.materialdialogs.b;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.afollestad.materialdialogs.d;
import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;

public class a {

    /**
     * Only the alpha channel is scaled. For example, alpha 200 with f = 0.5 gives 100, and red,
     * green and blue are unchanged.
     */
    public static int a(int i, float f) {
        return Color.argb(Math.round(f * (float) Color.alpha(i)), Color.red(i), Color.green(i), Color.blue(i));
    }

    public static int a(Context context, int i) {
        return a(context, i, 0);
    }

    /**
     * Reads a colour attribute from the theme and falls back to j. The TypedArray is recycled even
     * if reading throws.
     */
    public static int a(Context context, int i, int j) {
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(new int[] {
            i
        });
        int result;
        try {
            result = typedarray.getColor(0, j);
        }
        finally {
            typedarray.recycle();
        }
        return result;
    }

    /**
     * Encodes the alignment as the attribute's integer: CENTER 1, END 2, anything else 0. The
     * decoding below must use the same numbers.
     */
    private static int a(d dialogAlignment) {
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

    private static Drawable a(Context context, int i, Drawable drawable) {
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(new int[] {
            i
        });
        try {
            Drawable found = typedarray.getDrawable(0);
            // The fallback is used only when the theme has no drawable. With a null fallback the
            // method returns null.
            if (found == null && drawable != null) {
                return drawable;
            }
            return found;
        }
        finally {
            typedarray.recycle();
        }
    }

    public static d a(Context context, int i, d dialogAlignment) {
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(new int[] {
            i
        });
        try {
            // An unset attribute returns the passed alignment unchanged. Unknown values become
            // START.
            switch (typedarray.getInt(0, a(dialogAlignment))) {
            case 1:
                return d.CENTER;

            case 2:
                return d.END;

            default:
                return d.START;
            }
        }
        finally {
            typedarray.recycle();
        }
    }

    public static void a(DialogInterface dialog, k which) {
        f materialDialog = (f) dialog;
        if (materialDialog.f() != null) {
            // The work is posted to the view returned by f(). If that is null, nothing is posted.
            materialDialog.f().post(new b(materialDialog, which));
        }
    }

    public static void a(View view, Drawable drawable) {
        // View.setBackground exists only from API 16.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    // Whether the colour is dark, judged by its perceived luminance
    public static boolean a(int i) {
        // A colour counts as dark when its perceived brightness is at most half. Pure red gives 1
        // − 0.299 = 0.701, so it is dark; white gives 0.
        return 1.0D - (0.299D * (double) Color.red(i) + 0.587D * (double) Color.green(i) + 0.114D * (double) Color.blue(i)) / 255D >= 0.5D;
    }

    public static boolean a(Context context, int i, boolean flag) {
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(new int[] {
            i
        });
        boolean result;
        try {
            result = typedarray.getBoolean(0, flag);
        }
        finally {
            typedarray.recycle();
        }
        return result;
    }

    private static int b(Context context, int i, int j) {
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(new int[] {
            i
        });
        int result;
        try {
            result = typedarray.getDimensionPixelSize(0, j);
        }
        finally {
            typedarray.recycle();
        }
        return result;
    }

    public static String b(Context context, int i) {
        TypedValue typedvalue = new TypedValue();
        // References are followed to the final value. typedvalue.string is null when nothing
        // resolves.
        context.getTheme().resolveAttribute(i, typedvalue, true);
        return (String) typedvalue.string;
    }

    public static void b(DialogInterface dialog, k which) {
        f materialDialog = (f) dialog;
        if (materialDialog.f() != null) {
            materialDialog.f().post(new c(materialDialog, which));
        }
    }

    public static Drawable c(Context context, int i) {
        return a(context, i, (Drawable) null);
    }

    public static int d(Context context, int i) {
        // −1 is returned when the theme has no such dimension.
        return b(context, i, -1);
    }

    public static boolean e(Context context, int i) {
        return a(context, i, false);
    }
}
