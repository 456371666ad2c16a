// Stand-in for the single-letter name com.c.a.c that no served package has:
// holds a served SystemBarTintManager.SystemBarConfig; b() the status bar height, f() the bottom inset.
package com.c.a;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class c {

    private final SystemBarTintManager.SystemBarConfig config;

    c(SystemBarTintManager.SystemBarConfig config) {
        this.config = config;
    }

    public int b() { return config.getStatusBarHeight(); }

    public int f() { return config.getPixelInsetBottom(); }
}
