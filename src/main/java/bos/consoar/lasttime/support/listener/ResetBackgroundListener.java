/*
 * After a cancelled swipe has slid back, clears the background colour that ACTION_MOVE set on the
 * row's container.
 */
package bos.consoar.lasttime.support.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import bos.consoar.lasttime.support.BackgroundCompat;

class ResetBackgroundListener extends AnimatorListenerAdapter {

    final SwipeableRecyclerViewTouchListener listener;

    ResetBackgroundListener(SwipeableRecyclerViewTouchListener listener) {
        this.listener = listener;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        // Container is read when the animation ends, so this clears whichever row was touched
        // last.
        BackgroundCompat.setBackground(listener.container, null);
    }
}
