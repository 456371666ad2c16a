/*
 * Draws a tapered bubble. It is a left circle as tall as the view, joined by a filled
 * quadrilateral along their outer tangents to a smaller circle touching the right edge. The colors
 * and right radius come from resources in the constructor, and each setter repaints the view.
 */
package bos.consoar.lasttime.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.util.DensityUtils;

public class BubbleView extends View {
	/**
	 * Holds only what setOtherColor stored and is 0 until then, even though the paint already has
	 * a resource color. rightCircleColor behaves the same way.
	 */
	private int otherColor;
	private Paint otherPaint;
	private Path path = new Path();
	private int rightCircleColor;
	private Paint rightCirclePaint;
	private int rightRadius;

	public BubbleView(Context context, AttributeSet attr) {
		super(context, attr);
		initPaints();
	}

	private void initPaints() {
		this.rightCirclePaint = new Paint();
		this.rightCirclePaint.setAntiAlias(true);
		this.rightCirclePaint.setColor(getContext().getApplicationContext().getResources().getColor(R.color.material_blue_700));
		this.rightCirclePaint.setStyle(Paint.Style.FILL);
		this.rightCirclePaint.setStrokeWidth(0.0F);

		this.otherPaint = new Paint();
		this.otherPaint.setAntiAlias(true);
		this.otherPaint.setColor(getContext().getApplicationContext().getResources().getColor(R.color.material_blue));
		this.otherPaint.setStyle(Paint.Style.FILL);
		this.otherPaint.setStrokeWidth(0.0F);

		// 10dp converted to pixels for the current screen density.
		this.rightRadius = DensityUtils.dipToPx(getContext().getApplicationContext(), 10.0F);
	}

	public int getOtherColor() {
		return this.otherColor;
	}

	public int getRightCircleColor() {
		return this.rightCircleColor;
	}

	public int getRightRadius() {
		return this.rightRadius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		this.path.reset();

		// left circle: center (x, x), radius x; right circle: center (z, x), radius y
		int x = height / 2;
		// This is the right circle's radius, 10dp in pixels until setRightRadius. The right
		// circle's center sits one radius in from the right edge.
		int y = this.rightRadius;
		int z = width - y;

		// Both centers lie at height x, so centerDy is always 0 and centerDistance equals |x - z|.
		int centerDx = x - z;
		int centerDy = (x - x) * -1;
		double centerDistance = Math.sqrt(centerDx * centerDx + centerDy * centerDy);
		// This is the length of the outer tangent between the circles, and it needs |x - z| >= |x
		// - y|; otherwise Math.sqrt returns NaN. For a 200x40 view with a 10px right radius: x =
		// 20, z = 190, distance 170, tangentLength = sqrt(28800), about 169.7.
		double tangentLength = Math.sqrt(centerDistance * centerDistance - (x - y) * (x - y));

		canvas.drawCircle(x, x, x, this.otherPaint);

		// tangent points connecting both circles
		double leftX = x + (x - y) * x / centerDistance;
		double leftY = x - x * tangentLength / centerDistance;
		double rightX = z + (x - y) * y / centerDistance;
		double rightY = x - y * tangentLength / centerDistance;

		this.path.moveTo((float) leftX, (float) leftY);
		this.path.lineTo((float) rightX, (float) rightY);
		this.path.lineTo((float) rightX, (float) (y * tangentLength / centerDistance * 2.0 + rightY));
		this.path.lineTo((float) leftX, (float) (tangentLength * x / centerDistance * 2.0 + leftY));
		this.path.lineTo((float) leftX, (float) leftY);

		canvas.drawPath(this.path, this.otherPaint);
		// Drawn last so the right circle covers the right end of the joining shape in its own
		// color.
		canvas.drawCircle(z, x, y, this.rightCirclePaint);
	}

	public void setOtherColor(int color) {
		this.otherColor = color;
		this.otherPaint.setColor(color);
		invalidate();
	}

	public void setRightCircleColor(int color) {
		this.rightCircleColor = color;
		this.rightCirclePaint.setColor(color);
		invalidate();
	}

	public void setRightRadius(int radius) {
		this.rightRadius = radius;
		invalidate();
	}
}
