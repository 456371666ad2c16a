/*
 * Second stage of the pre-Lollipop enter animation: when the root layout's scale-up ends, it makes
 * the name, counter, pager, toolbar and header visible and fades all five from transparent to
 * opaque together. The fade's listener, StatusBarTintListener, receives this listener object
 * rather than the activity.
 */
package bos.consoar.lasttime.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 淡入动画监听器
 */
class FadeInAnimatorListener extends AnimatorListenerAdapter {
    final ThingDetailActivity activity;

    FadeInAnimatorListener(ThingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // animateEnter left these views INVISIBLE, so they must be visible again before any alpha
        // change can show.
        activity.thingNameView.setVisibility(View.VISIBLE);
        activity.mFlipmeter.setVisibility(View.VISIBLE);
        activity.pager.setVisibility(View.VISIBLE);
        activity.toolbar.setVisibility(View.VISIBLE);
        activity.contentHeader.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fakeAlphaAnimation = ObjectAnimator.ofFloat(activity.thingNameView, "alpha", 0.0f, 1.0f);
        ObjectAnimator mFlipmeterAnimation = ObjectAnimator.ofFloat(activity.mFlipmeter, "alpha", 0.0f, 1.0f);
        ObjectAnimator mViewPagerAnimation = ObjectAnimator.ofFloat(activity.pager, "alpha", 0.0f, 1.0f);
        ObjectAnimator toolbarAnimation = ObjectAnimator.ofFloat(activity.toolbar, "alpha", 0.0f, 1.0f);
        ObjectAnimator contentHeaderAnimation = ObjectAnimator.ofFloat(activity.contentHeader, "alpha", 0.0f, 1.0f);
        animatorSet.playTogether(
                fakeAlphaAnimation, mFlipmeterAnimation, mViewPagerAnimation, toolbarAnimation, contentHeaderAnimation
        );
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The fade runs 600 ms, twice the 300 ms scale step that precedes it.
        animatorSet.setDuration(600);
        animatorSet.addListener(new StatusBarTintListener(this));
        animatorSet.start();
    }
}
