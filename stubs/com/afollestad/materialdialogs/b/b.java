// Stand-in for the single-letter name com.afollestad.materialdialogs.b.b that no served package has:
// a Runnable that shows the soft keyboard on a MaterialDialog's input field, by the served DialogUtils.
package com.afollestad.materialdialogs.b;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.util.DialogUtils;

class b implements Runnable {

    private final MaterialDialog dialog;
    private final MaterialDialog.Builder builder;

    b(MaterialDialog dialog, MaterialDialog.Builder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void run() {
        DialogUtils.showKeyboard(dialog, builder);
    }
}
