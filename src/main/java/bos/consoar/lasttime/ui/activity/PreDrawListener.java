package bos.consoar.lasttime.ui.activity;

import android.view.ViewTreeObserver;

/**
 * Starts the reveal once layout is done, when the start location can be used.
 */
class PreDrawListener implements ViewTreeObserver.OnPreDrawListener{
	final NewThingActivity activity;
	private final int[] location;

	PreDrawListener(NewThingActivity activity, int[] location){
		this.activity = activity;
		this.location = location;
	}
	@Override
	public boolean onPreDraw(){
		// Removed first so the reveal starts only once; returning true lets the frame draw.
		activity.revealBackground.getViewTreeObserver().removeOnPreDrawListener(this);
		activity.revealBackground.startReveal(location);
		return true;
	}
}
