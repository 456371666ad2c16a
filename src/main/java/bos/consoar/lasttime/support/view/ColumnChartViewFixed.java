/*
 * Extends the hellocharts column chart so that a touch which makes the base handler throw
 * IllegalArgumentException is printed and treated as unhandled instead of propagating out of the
 * view.
 */
package bos.consoar.lasttime.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * ColumnChartView that ignores IllegalArgumentException thrown while handling touch events.
 */
public class ColumnChartViewFixed extends ColumnChartView {

	public ColumnChartViewFixed(Context context) {
		this(context, null, 0);
	}

	public ColumnChartViewFixed(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnChartViewFixed(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Reached only after the catch. false reports the event as not consumed.
		return false;
	}
}
