/*
 * Ends the detail screen's entry sequence. When the date fade-in animator finishes, the floating
 * action button is made visible and scaled in through the activity's animateScale with 300; the
 * other callbacks do nothing.
 */
package bos.consoar.lasttime.ui.activity;

import android.animation.Animator;
import android.view.View;

class DetailRevealAnimatorListener implements Animator.AnimatorListener{

	private final DetailTransitionEndListener listener;

	DetailRevealAnimatorListener(DetailTransitionEndListener listener){
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animator animation){
		// fab may be null, in which case nothing is shown.
		if(listener.activity.fab != null){
			listener.activity.fab.setVisibility(View.VISIBLE);
			listener.activity.animateScale(listener.activity.fab, 300L);
		}
	}

	@Override
	public void onAnimationStart(Animator animation){}

	@Override
	public void onAnimationCancel(Animator animation){}

	@Override
	public void onAnimationRepeat(Animator animation){}
}
