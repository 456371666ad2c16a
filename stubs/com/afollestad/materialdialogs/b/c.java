// Stand-in for the single-letter name com.afollestad.materialdialogs.b.c that no served package has:
// a Runnable that hides the soft keyboard from dialog f's input field.
package com.afollestad.materialdialogs.b;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;

class c implements Runnable {

    private final f dialog;

    c(f dialog, k builder) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        EditText input = dialog.f();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}
