// Stand-in for the single-letter name com.nispok.snackbar.b.c that no served package has:
// the event listener; n hands the served EventListener's onShow to a, onDismiss to b,
// onShowByReplace to c, onShown to d, onDismissByReplace to e and onDismissed to f.
package com.nispok.snackbar.b;

import com.nispok.snackbar.n;

public interface c {

    void a(n snackbar);

    void b(n snackbar);

    void c(n snackbar);

    void d(n snackbar);

    void e(n snackbar);

    void f(n snackbar);
}
