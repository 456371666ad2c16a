// Stand-in for the single-letter name com.nispok.snackbar.a.a that no served package has:
// the snackbar type, handing on to the served SnackbarType of the same name.
package com.nispok.snackbar.a;

import com.nispok.snackbar.enums.SnackbarType;

public enum a {
    MULTI_LINE;

    public final SnackbarType a = SnackbarType.valueOf(name());
}
