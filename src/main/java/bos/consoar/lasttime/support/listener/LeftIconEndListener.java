/*
 * Finishes the right icon's hide animation, which starts when a leftward swipe falls back under
 * half the list width after the action image was shown. It marks the chevron state through
 * leftIconShown and grows the right icon back as a left chevron.
 */
package bos.consoar.lasttime.support.listener;

import android.animation.Animator;

import bos.consoar.lasttime.R;

class LeftIconEndListener implements Animator.AnimatorListener {

    final  SwipeableRecyclerViewTouchListener listener;

    LeftIconEndListener(SwipeableRecyclerViewTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // While this is true, ACTION_MOVE skips starting this animation again.
        listener.leftIconAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.leftIconAnimating = false;
        listener.leftIconShown = true;
        listener.rightIconShown = false;
        if(listener.rightIcon != null)
            listener.rightIcon.setImageResource(R.drawable.ic_chevron_left_white_36dp);
        listener.showIconAnimation(listener.rightIcon, 350);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}
    @Override
    public void onAnimationCancel(Animator animator) {}
}
