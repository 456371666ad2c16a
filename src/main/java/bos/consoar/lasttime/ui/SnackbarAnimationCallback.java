/*
 * Keeps the floating button clear of the undo snackbar: it slides the button up by the snackbar's
 * height when the snackbar appears and back to rest when it goes. Other events are ignored.
 */
package bos.consoar.lasttime.ui;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.EventListener;

class SnackbarAnimationCallback implements EventListener {

    final SwipeDeleteCallback swipeCallback;

    SnackbarAnimationCallback(SwipeDeleteCallback swipeCallback) {
        this.swipeCallback = swipeCallback;

    }

    @Override
    public void onShow(Snackbar snackbar) {

        // Accelerating rise; the negative y moves the button up. Example: a 144 px snackbar lifts
        // it 144 px.
        swipeCallback.activity.fab.animate().translationY(-snackbar.getHeight()).setInterpolator(new AccelerateInterpolator(2.0f)).start();

    }

    @Override
    public void onDismiss(Snackbar snackbar) {

        // Decelerating return to its resting position at translation 0.
        swipeCallback.activity.fab.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator(2.0f)).start();

    }

    @Override
    public void onShowByReplace(Snackbar snackbar) {

    }

    @Override
    public void onShown(Snackbar snackbar) {

    }

    @Override
    public void onDismissByReplace(Snackbar snackbar) {

    }

    @Override
    public void onDismissed(Snackbar snackbar) {

    }

}
