/*
 * Runs a Lollipop circular-reveal animation as a Visibility transition. An appearing view is
 * revealed by a circle that grows from a fixed center point, and a disappearing view is covered
 * again as the circle shrinks back to that point. onAppear and onDisappear both build their
 * animator through createReveal, swapping the start and end radii between 0 and getRevealRadius
 * and choosing different interpolators.
 */
package bos.consoar.lasttime.support.transition;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RevealTransition extends Visibility {

	/**
	 * Reveal center in the view's own pixel coordinates. It stays 0 when the XML constructor is
	 * used, so the circle then starts from the top-left corner.
	 */
	private float centerX;
	private float centerY;

	public RevealTransition(float centerX, float centerY) {
		super();
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public RevealTransition(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Animator createReveal(View view, float startRadius, float endRadius) {
		// The center is truncated to int, so fractional coordinates lose their fraction.
		return ViewAnimationUtils.createCircularReveal(view, (int) centerX, (int) centerY, startRadius, endRadius);
	}

	// Distance from the reveal center to the farthest corner of the view, both in the view's own
	// coordinates
	float getRevealRadius(View view) {
		// For a 100x60 view centered at (20, 10), maxX = 80 and maxY = 50, giving a radius of
		// sqrt(8900), about 94.3.
		float maxX = Math.max(centerX, view.getWidth() - centerX);
		float maxY = Math.max(centerY, view.getHeight() - centerY);
		return (float) Math.sqrt(maxX * maxX + maxY * maxY);
	}

	@Override
	public Animator onAppear(ViewGroup sceneRoot, final View view, TransitionValues startValues, TransitionValues endValues) {
		// Grows from a point to full cover and accelerates toward the end.
		Animator revealAnim = createReveal(view, 0, getRevealRadius(view));
		revealAnim.setInterpolator(new AccelerateInterpolator());
		return revealAnim;
	}

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, final View view, TransitionValues startValues, TransitionValues endValues) {
		// Reverses the appear animation, decelerating as the circle closes to a point.
		Animator revealAnim = createReveal(view, getRevealRadius(view), 0);
		revealAnim.setInterpolator(new DecelerateInterpolator());
		return revealAnim;
    }
}
