/*
 * Ends the pre-Lollipop slide-out exit: once the animation finishes it closes the activity through
 * finishWithoutAnimation and passes 0, 0 to overridePendingTransition so no window animation plays
 * on top.
 */
package bos.consoar.lasttime.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FinishAnimatorListener extends AnimatorListenerAdapter {

    final ThingDetailActivity activity;

    FinishAnimatorListener(ThingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finishWithoutAnimation();
        activity.overridePendingTransition(0, 0);
    }
}
