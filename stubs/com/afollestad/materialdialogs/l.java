// Stand-in for the single-letter name com.afollestad.materialdialogs.l that no served package has:
// a served MaterialDialog.ButtonCallback that hands negative, neutral and positive on to a, b and c.
package com.afollestad.materialdialogs;

public abstract class l extends MaterialDialog.ButtonCallback {

    public void a(f dialog) {}

    public void b(f dialog) {}

    public void c(f dialog) {}

    @Override
    public void onNegative(MaterialDialog dialog) { a(new f(dialog)); }

    @Override
    public void onNeutral(MaterialDialog dialog) { b(new f(dialog)); }

    @Override
    public void onPositive(MaterialDialog dialog) { c(new f(dialog)); }
}
