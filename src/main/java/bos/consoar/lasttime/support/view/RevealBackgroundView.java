/*
 * Paints a colored circle that expands from a point to cover the view, or contracts into a point,
 * with a 500ms ObjectAnimator. The animator drives the currentRadius property through
 * setCurrentRadius, which repaints each frame. State moves to STARTED when either animation
 * begins. ShowEndListener then sets FINISHED and HideEndListener sets HIDDEN, and fillScreen jumps
 * straight to FINISHED. Each change is reported to the OnStateChangeListener.
 */
package bos.consoar.lasttime.support.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class RevealBackgroundView extends View {
	public static final int STATE_NOT_STARTED = 0;
	public static final int STATE_STARTED = 1;
	public static final int STATE_FINISHED = 2;
	public static final int STATE_HIDDEN = 5;

	private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();

	private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

	private static final Interpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();

	private static final Interpolator revealInterpolator = new AccelerateInterpolator();

	/**
	 * Holds only the most recent reveal or hide, so a new one can cancel it.
	 */
	ObjectAnimator animator;

	private Paint fillPaint;

	private int currentRadius;
	private int startX;
	private int startY;
	private int endX;
	private int endY;

	private int state = STATE_NOT_STARTED;

	/**
	 * Selects which stored center onDraw uses: the start point for a reveal, the end point for a
	 * hide.
	 */
	private boolean reversed;

	private OnStateChangeListener stateListener;

	public RevealBackgroundView(Context context) {
		super(context);
		initPaint();
	}

	public RevealBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initPaint();
	}

	void setState(int state) {
		// Unchanged states are ignored, so the listener never hears the same state twice in a row.
		if (this.state != state) {
			this.state = state;
			if (stateListener != null) {
				stateListener.onStateChanged(state);
			}
		}
	}

	/**
	 * Stops a reveal or hide still running, so its end listener sets no state.
	 */
	private void stopAnimator() {
		if (animator != null) {
			// Listeners must go before cancel(), because cancel() calls onAnimationEnd on any
			// listener still attached.
			animator.removeAllListeners();
			animator.cancel();
		}
	}

	private void initPaint() {
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
	}

	public void fillScreen() {
		setState(STATE_FINISHED);
		invalidate();
	}

	public void startReveal(int[] startLocation) {
		reversed = false;
		setState(STATE_STARTED);
		startX = startLocation[0];
		startY = startLocation[1];
		stopAnimator();
		// width + height is at least the diagonal, so the circle covers the view from any point
		// inside it, for example 3000 against about 2203 for 1080x1920. The property name must
		// match setCurrentRadius, because ObjectAnimator finds the setter by that name. Before
		// layout both sizes are 0 and the radius stays 0.
		animator = ObjectAnimator.ofInt(this, "currentRadius", 0, getWidth() + getHeight()).setDuration(500L);
		animator.setInterpolator(accelerateInterpolator);
		animator.addListener(new ShowEndListener(this));
		animator.start();
	}

	public void startHide(int[] startLocation) {
		reversed = true;
		setState(STATE_STARTED);
		endX = startLocation[0];
		endY = startLocation[1];
		stopAnimator();
		animator = ObjectAnimator.ofInt(this, "currentRadius", getWidth() + getHeight(), 0).setDuration(500L);
		animator.setInterpolator(fastOutSlowInInterpolator);
		animator.addListener(new HideEndListener(this));
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Once finished, the whole rectangle is filled whatever the radius, so the cover does not
		// depend on the last animated value.
		if (state == STATE_FINISHED) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
		} else {
			if (!reversed) {
				canvas.drawCircle(startX, startY, currentRadius, fillPaint);
			} else {
				canvas.drawCircle(endX, endY, currentRadius, fillPaint);
			}
		}
	}

	public void setCurrentRadius(int radius) {
		this.currentRadius = radius;
		invalidate();
	}

	public void setFillPaintColor(int newColor) {
		// No invalidate here, so the new color appears on the next redraw.
		fillPaint.setColor(newColor);
	}

	public void setOnStateChangeListener(OnStateChangeListener listener) {
		this.stateListener = listener;
	}
}
