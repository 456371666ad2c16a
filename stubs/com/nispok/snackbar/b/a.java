// Stand-in for the single-letter name com.nispok.snackbar.b.a that no served package has:
// the action listener; n hands the served action click on to a.
package com.nispok.snackbar.b;

import com.nispok.snackbar.n;

public interface a {

    void a(n snackbar);
}
