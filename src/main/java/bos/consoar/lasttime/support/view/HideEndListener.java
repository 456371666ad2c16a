/*
 * An animator listener attached by RevealBackgroundView.startHide. When the hide animation ends,
 * it moves that view to STATE_HIDDEN, which notifies the view's state listener.
 */
package bos.consoar.lasttime.support.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideEndListener extends AnimatorListenerAdapter {
	final RevealBackgroundView backgroundView;

	HideEndListener(RevealBackgroundView backgroundView) {
		super();
		this.backgroundView = backgroundView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// cancel() would also reach here, but stopAnimator removes listeners first, so only a hide
		// that runs to completion sets the state.
		backgroundView.setState(RevealBackgroundView.STATE_HIDDEN);
	}
}
