// Stand-in for com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem, which the served
// material-dialogs core does not have: a list item, its icon getIcon() and its text getContent().
package com.afollestad.materialdialogs.simplelist;

import android.graphics.drawable.Drawable;

public class MaterialSimpleListItem {

    private final Drawable icon;
    private final CharSequence text;

    /**
     * Items are built directly here, while the library builds them through
     * MaterialSimpleListItem.Builder.
     */
    public MaterialSimpleListItem(Drawable icon, CharSequence text) {
        this.icon = icon;
        this.text = text;
    }

    public Drawable getIcon() { return icon; }

    public CharSequence getContent() { return text; }
}
