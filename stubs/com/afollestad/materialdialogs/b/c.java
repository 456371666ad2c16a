// Stand-in for the single-letter name com.afollestad.materialdialogs.b.c that no served package has:
// a Runnable that hides the soft keyboard from a MaterialDialog's input field, by the served DialogUtils.
package com.afollestad.materialdialogs.b;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.util.DialogUtils;

class c implements Runnable {

    private final MaterialDialog dialog;
    private final MaterialDialog.Builder builder;

    c(MaterialDialog dialog, MaterialDialog.Builder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void run() {
        DialogUtils.hideKeyboard(dialog, builder);
    }
}
