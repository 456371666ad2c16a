/*
 * Finishes the right icon's hide animation, which starts when a leftward swipe passes half the
 * list width. It records the right icon as shown, sets its action image and grows it back in over
 * 350 ms.
 */
package bos.consoar.lasttime.support.listener;

import android.animation.Animator;

import bos.consoar.lasttime.R;

class RightIconEndListener implements Animator.AnimatorListener {

    final SwipeableRecyclerViewTouchListener listener;

    RightIconEndListener(SwipeableRecyclerViewTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // While this is true, ACTION_MOVE won't start this hide animation again.
        listener.rightIconAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.rightIconAnimating = false;
        listener.leftIconShown = false;
        listener.rightIconShown = true;
        if(listener.rightIcon != null) {
            // Delete takes precedence when left-swipe delete is on. Otherwise the left icon's rule
            // applies: play arrow only for a type-one thing with both start and end times, done
            // for the rest.
            if(listener.swipeToDelete) {
                listener.rightIcon.setImageResource(R.drawable.ic_delete_white_36dp);
            } else if(!listener.isTypeOne) {
                listener.rightIcon.setImageResource(R.drawable.ic_done_white_36dp);
            } else if(!listener.hasStartOnly && listener.hasStartAndEnd) {
                listener.rightIcon.setImageResource(R.drawable.ic_play_arrow_white_36dp);
            } else {
                listener.rightIcon.setImageResource(R.drawable.ic_done_white_36dp);
            }
        }
        listener.showIconAnimation(listener.rightIcon, 350);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}
    @Override
    public void onAnimationCancel(Animator animator) {}
}
