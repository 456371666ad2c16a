// Stand-in for the single-letter name com.afollestad.materialdialogs.q that no served package has:
// a served MaterialDialog.ListCallbackSingleChoice whose onSelection hands on to a.
package com.afollestad.materialdialogs;

import android.view.View;

public interface q extends MaterialDialog.ListCallbackSingleChoice {

    boolean a(f dialog, View itemView, int which, CharSequence text);

    @Override
    default boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        return a(new f(dialog), itemView, which, text);
    }
}
