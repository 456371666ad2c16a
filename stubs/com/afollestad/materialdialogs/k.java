// Stand-in for the single-letter name com.afollestad.materialdialogs.k that no served package has:
// holds a served MaterialDialog.Builder and hands each call on to it.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.graphics.Typeface;

public class k {

    public final MaterialDialog.Builder m;

    public k(Context context) {
        this(new MaterialDialog.Builder(context));
    }

    k(MaterialDialog.Builder builder) {
        m = builder;
    }

    public k a(String title) { m.title(title); return this; }

    public k a(int title) { m.title(title); return this; }

    public k b(CharSequence content) { m.content(content); return this; }

    public k b(int content) { m.content(content); return this; }

    public k c(int items) { m.items(items); return this; }

    public k d(int positiveText) { m.positiveText(positiveText); return this; }

    public k d(String neutralText) { m.neutralText(neutralText); return this; }

    public k e(int negativeText) { m.negativeText(negativeText); return this; }

    public k f(int inputType) { m.inputType(inputType); return this; }

    public k a(String hint, String prefill, n callback) { m.input(hint, prefill, callback); return this; }

    public k a(int selectedIndex, q callback) { m.itemsCallbackSingleChoice(selectedIndex, callback); return this; }

    public k a(float lineSpacing) { m.contentLineSpacing(lineSpacing); return this; }

    public k a(l callback) { m.callback(callback); return this; }

    public k a(int layoutRes, boolean wrapInScrollView) { m.customView(layoutRes, wrapInScrollView); return this; }

    public f e() { return new f(m.build()); }

    public f f() { return new f(m.show()); }

    // Gravity of the list items
    public d b() { return d.valueOf(m.itemsGravity.name()); }

    public int c() { return m.getItemColor(); }

    public Typeface d() { return m.getRegularFont(); }
}
