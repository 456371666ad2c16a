// Stand-in for the single-letter name com.afollestad.materialdialogs.b.b that no served package has:
// a Runnable that shows the soft keyboard on dialog f's input field, by the served DialogUtils.
package com.afollestad.materialdialogs.b;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;
import com.afollestad.materialdialogs.util.DialogUtils;

class b implements Runnable {

    private final f dialog;
    private final k builder;

    b(f dialog, k builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void run() {
        DialogUtils.showKeyboard(dialog.m, builder.m);
    }
}
