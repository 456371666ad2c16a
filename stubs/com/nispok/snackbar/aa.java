// Stand-in for the single-letter name com.nispok.snackbar.aa that no served package has:
// shows an n through the served SnackbarManager.
package com.nispok.snackbar;

import android.app.Activity;

public class aa {

    public static void a(n snackbar, Activity activity) { SnackbarManager.show(snackbar.s, activity); }
}
