/*
 * When the detail screen's transition starts, and only if the activity has a fab, shows the fake
 * header in place of the real one and shrinks the fab to zero on both axes over 300 ms with an
 * ease-in-out curve. DetailTransitionEndListener later restores the headers, and
 * DetailRevealAnimatorListener scales the fab back in.
 */
package bos.consoar.lasttime.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.Transition;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

class DetailTransitionStartListener implements Transition.TransitionListener{

	private final ThingDetailActivity activity;

	DetailTransitionStartListener(ThingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTransitionStart(Transition transition){
		// With no fab, neither header is touched, so both keep whatever visibility they already
		// had.
		if(activity.fab != null){
			activity.fakeContentHeader.setVisibility(View.VISIBLE);
			activity.contentHeader.setVisibility(View.INVISIBLE);
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator sx = ObjectAnimator.ofFloat(activity.fab, "scaleX", 1f, 0f);
			ObjectAnimator sy = ObjectAnimator.ofFloat(activity.fab, "scaleY", 1f, 0f);
			sx.setInterpolator(new AccelerateDecelerateInterpolator());
			sy.setInterpolator(new AccelerateDecelerateInterpolator());
			animatorSet.playTogether(sx, sy);
			animatorSet.setDuration(300L);
			animatorSet.start();
		}
	}

	@Override
	public void onTransitionEnd(Transition transition){}

	@Override
	public void onTransitionCancel(Transition transition){}

	@Override
	public void onTransitionPause(Transition transition){}

	@Override
	public void onTransitionResume(Transition transition){}
}
