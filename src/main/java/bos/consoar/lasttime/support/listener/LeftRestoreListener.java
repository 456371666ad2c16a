/*
 * Finishes the left icon's hide animation, which starts when a rightward swipe falls back under
 * half the list width after the action image was shown. It switches the flags back to the chevron
 * state and grows the icon back as a right chevron.
 */
package bos.consoar.lasttime.support.listener;

import android.animation.Animator;

import bos.consoar.lasttime.R;

class LeftRestoreListener implements Animator.AnimatorListener {

    final SwipeableRecyclerViewTouchListener listener;

    LeftRestoreListener(SwipeableRecyclerViewTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Keeps ACTION_MOVE from restarting this animation while it runs.
        listener.leftIconRevealing = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.leftIconRevealing = false;
        listener.leftIconChevron = true;
        listener.leftIconDone = false;
        if(listener.leftIcon != null)
            listener.leftIcon.setImageResource(R.drawable.ic_chevron_right_white_36dp);
        listener.showIconAnimation(listener.leftIcon, 350);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}
    @Override
    public void onAnimationCancel(Animator animator) {}
}
