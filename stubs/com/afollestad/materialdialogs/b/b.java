// Stand-in for the single-letter name com.afollestad.materialdialogs.b.b that no served package has:
// a Runnable that shows the soft keyboard on dialog f's input field.
package com.afollestad.materialdialogs.b;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;

class b implements Runnable {

    private final f dialog;

    b(f dialog, k builder) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        EditText input = dialog.f();
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
