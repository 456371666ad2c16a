/*
 * Handles the repeat events of AnimationManager's loop and starts the queued animators on every
 * second one; start, end and cancel events do nothing.
 */
package bos.consoar.lasttime.support.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * 重复动画监听器
 */
class AnimationRepeatListener implements Animator.AnimatorListener {

    final AnimationManager manager;

    AnimationRepeatListener(AnimationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    	// The & 1 keeps the counter at 0 or 1. A count of 0 becomes 1 and nothing starts; a count
    	// of 1 becomes 0 and the queue starts, so a queued animator waits at most about two
    	// seconds.
    	AnimationManager.repeatCount = (AnimationManager.repeatCount + 1) & 1;
        if (AnimationManager.repeatCount == 0) {
            for (ObjectAnimator tf : AnimationManager.animators) {
            	AnimationManager.finishedAnimators.add(tf);
                tf.start();
            }
            // The list is cleared after the loop rather than inside it, so the for-each never sees
            // the list change under it.
            AnimationManager.animators.clear();
        }
    }
}
