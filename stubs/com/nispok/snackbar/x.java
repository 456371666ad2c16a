// Stand-in for the single-letter name com.nispok.snackbar.x that no served package has:
// the duration, handing on to the served Snackbar.SnackbarDuration of the same name.
package com.nispok.snackbar;

public enum x {
    LENGTH_SHORT;

    final Snackbar.SnackbarDuration a = Snackbar.SnackbarDuration.valueOf(name());
}
