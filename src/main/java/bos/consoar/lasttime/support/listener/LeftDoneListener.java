/*
 * Finishes the left icon's hide animation, which starts when a rightward swipe passes half the
 * list width. It records that the icon now shows the action image instead of the chevron, picks
 * that image and grows the icon back in over 350 ms.
 */
package bos.consoar.lasttime.support.listener;

import android.animation.Animator;

import bos.consoar.lasttime.R;

class LeftDoneListener implements Animator.AnimatorListener {

    final SwipeableRecyclerViewTouchListener listener;

    LeftDoneListener(SwipeableRecyclerViewTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // While this is true, ACTION_MOVE won't start the same hide animation again.
        listener.leftIconAnimatingDone = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.leftIconAnimatingDone = false;
        listener.leftIconChevron = false;
        listener.leftIconDone = true;
        if(listener.leftIcon != null) {
            // Only a type-one thing with both a start and an end time gets the play arrow; every
            // other case gets the done image.
            if(!listener.isTypeOne) {
                listener.leftIcon.setImageResource(R.drawable.ic_done_white_36dp);
            } else if(!listener.hasStartOnly && listener.hasStartAndEnd) {
                listener.leftIcon.setImageResource(R.drawable.ic_play_arrow_white_36dp);
            } else {
                listener.leftIcon.setImageResource(R.drawable.ic_done_white_36dp);
            }
        }
        listener.showIconAnimation(listener.leftIcon, 350);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}
    @Override
    public void onAnimationCancel(Animator animator) {}
}
