// Stand-in for the single-letter name com.afollestad.materialdialogs.b.c that no served package has:
// a Runnable that hides the soft keyboard from dialog f's input field, by the served DialogUtils.
package com.afollestad.materialdialogs.b;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;
import com.afollestad.materialdialogs.util.DialogUtils;

class c implements Runnable {

    private final f dialog;
    private final k builder;

    c(f dialog, k builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void run() {
        DialogUtils.hideKeyboard(dialog.m, builder.m);
    }
}
