// Stand-in for the single-letter name com.afollestad.materialdialogs.n that no served package has:
// a served MaterialDialog.InputCallback whose onInput hands on to a.
package com.afollestad.materialdialogs;

public interface n extends MaterialDialog.InputCallback {

    void a(f dialog, CharSequence input);

    @Override
    default void onInput(MaterialDialog dialog, CharSequence input) { a(new f(dialog), input); }
}
