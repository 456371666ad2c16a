package bos.consoar.lasttime.ui;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.nispok.snackbar.n;

class SnackbarAnimationCallback implements com.nispok.snackbar.b.c {

    final SwipeDeleteCallback swipeCallback;

    SnackbarAnimationCallback(SwipeDeleteCallback swipeCallback) {
        this.swipeCallback = swipeCallback;

    }

    @Override
    public void a(n paramSnackbar) {

        // Negative translationY moves the button up by the snackbar's height, so it stays above
        // the bar.
        swipeCallback.activity.fab.animate().translationY(-paramSnackbar.getHeight()).setInterpolator(new AccelerateInterpolator(2.0f)).start();

    }

    @Override
    public void b(n paramSnackbar) {

        // Returns the button to its resting position.
        swipeCallback.activity.fab.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator(2.0f)).start();

    }

    @Override
    public void c(n paramSnackbar) {

    }

    @Override
    public void d(n paramSnackbar) {

    }

    @Override
    public void e(n paramSnackbar) {

    }

    @Override
    public void f(n paramSnackbar) {

    }

}
