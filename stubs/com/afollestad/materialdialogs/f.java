// Stand-in for the single-letter name com.afollestad.materialdialogs.f that no served package has:
// holds a served MaterialDialog (made by k or by a served Builder) and hands each call on to it.
package com.afollestad.materialdialogs;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class f {

    public final MaterialDialog m;

    f(MaterialDialog dialog) {
        m = dialog;
    }

    public View g() { return m.getCustomView(); }

    public EditText f() { return m.getInputEditText(); }

    public k b() { return new k(m.getBuilder()); }

    public void a(TextView view, Typeface typeface) { m.setTypeface(view, typeface); }

    public void show() { m.show(); }
}
