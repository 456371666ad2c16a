// Stand-in for the single-letter name com.nispok.snackbar.n that no served package has:
// holds a served com.nispok.snackbar.Snackbar and hands each call on to it.
package com.nispok.snackbar;

import android.app.Activity;
import android.content.Context;

import com.nispok.snackbar.listeners.EventListener;

public class n {

    final Snackbar s;

    private n(Snackbar snackbar) {
        s = snackbar;
    }

    public static n a(Context context) { return new n(Snackbar.with(context)); }

    public n a(String text) { s.text(text); return this; }

    public n a(com.nispok.snackbar.a.a type) { s.type(type.a); return this; }

    public n a(x duration) { s.duration(duration.a); return this; }

    public n a(long durationMs) { s.duration(durationMs); return this; }

    public n a(int color) { s.color(color); return this; }

    public n b(String actionLabel) { s.actionLabel(actionLabel); return this; }

    public n b(int actionColor) { s.actionColor(actionColor); return this; }

    public n a(final com.nispok.snackbar.b.a listener) {
        s.actionListener(snackbar -> listener.a(this));
        return this;
    }

    // a when it shows, b when it is dismissed; c to f the other four events
    public n a(final com.nispok.snackbar.b.c listener) {
        s.eventListener(new EventListener() {
            public void onShow(Snackbar snackbar) { listener.a(n.this); }
            public void onDismiss(Snackbar snackbar) { listener.b(n.this); }
            public void onShowByReplace(Snackbar snackbar) { listener.c(n.this); }
            public void onShown(Snackbar snackbar) { listener.d(n.this); }
            public void onDismissByReplace(Snackbar snackbar) { listener.e(n.this); }
            public void onDismissed(Snackbar snackbar) { listener.f(n.this); }
        });
        return this;
    }

    public n c(boolean swipeToDismiss) { s.swipeToDismiss(swipeToDismiss); return this; }

    public void b(Activity activity) { s.show(activity); }

    public int getHeight() { return s.getHeight(); }
}
