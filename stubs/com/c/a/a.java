// Stand-in for the single-letter name com.c.a.a that no served package has:
// holds a served SystemBarTintManager and hands each call on to it.
package com.c.a;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class a {

    private final SystemBarTintManager m;

    public a(Activity activity) {
        m = new SystemBarTintManager(activity);
    }

    public void a(boolean enabled) { m.setStatusBarTintEnabled(enabled); }

    public void a(int color) { m.setStatusBarTintColor(color); }

    public c a() { return new c(m.getConfig()); }
}
