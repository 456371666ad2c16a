/*
 * An animator listener attached by RevealBackgroundView.startReveal. When the reveal animation
 * ends, it moves that view to STATE_FINISHED, after which the view fills its whole area.
 */
package bos.consoar.lasttime.support.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowEndListener extends AnimatorListenerAdapter {
	final RevealBackgroundView backgroundView;

	ShowEndListener(RevealBackgroundView backgroundView) {
		super();
		this.backgroundView = backgroundView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		backgroundView.setState(RevealBackgroundView.STATE_FINISHED);
	}
}
