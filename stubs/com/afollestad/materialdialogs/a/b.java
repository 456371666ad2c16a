// Stand-in for the single-letter name com.afollestad.materialdialogs.a.b that no served package has:
// a list item, its icon a() and its text b().
package com.afollestad.materialdialogs.a;

import android.graphics.drawable.Drawable;

public class b {

    private final Drawable icon;
    private final CharSequence text;

    public b(Drawable icon, CharSequence text) {
        this.icon = icon;
        this.text = text;
    }

    public Drawable a() { return icon; }

    public CharSequence b() { return text; }
}
