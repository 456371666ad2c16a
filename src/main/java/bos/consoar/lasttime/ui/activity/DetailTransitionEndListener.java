/*
 * Runs when the detail screen's enter transition ends: it swaps the fake header for the real one
 * and fades the thing name and flip meter in from transparent over 300 ms together. The meter's
 * animator carries DetailRevealAnimatorListener, which then brings in the fab.
 */
package bos.consoar.lasttime.ui.activity;

import android.animation.ObjectAnimator;
import android.transition.Transition;
import android.view.View;

class DetailTransitionEndListener implements Transition.TransitionListener{

	final ThingDetailActivity activity;

	DetailTransitionEndListener(ThingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTransitionStart(Transition transition){}

	@Override
	public void onTransitionEnd(Transition transition){
		// Reverses the header visibility that DetailTransitionStartListener sets when the
		// transition starts with a fab present.
		activity.fakeContentHeader.setVisibility(View.INVISIBLE);
		activity.contentHeader.setVisibility(View.VISIBLE);
		activity.thingNameView.setVisibility(View.VISIBLE);
		activity.mFlipmeter.setVisibility(View.VISIBLE);
		ObjectAnimator nameAnimator = ObjectAnimator.ofFloat(activity.thingNameView, "alpha", 0.0F, 1.0F);
		nameAnimator.setDuration(300L);
		nameAnimator.start();
		ObjectAnimator dateAnimator = ObjectAnimator.ofFloat(activity.mFlipmeter, "alpha", 0.0F, 1.0F);
		dateAnimator.addListener(new DetailRevealAnimatorListener(this));
		dateAnimator.setDuration(300L);
		dateAnimator.start();
	}

	@Override
	public void onTransitionCancel(Transition transition){}

	@Override
	public void onTransitionPause(Transition transition){}

	@Override
	public void onTransitionResume(Transition transition){}
}
