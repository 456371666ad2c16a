// Stand-in for the single-letter name com.nispok.snackbar.b.d that no served package has:
// the event listener c with empty bodies.
package com.nispok.snackbar.b;

import com.nispok.snackbar.n;

public abstract class d implements c {

    public void a(n snackbar) {}

    public void b(n snackbar) {}

    public void c(n snackbar) {}

    public void d(n snackbar) {}

    public void e(n snackbar) {}

    public void f(n snackbar) {}
}
