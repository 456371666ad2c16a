/*
 * Draws a filled circle behind the normal Button label. onDraw paints the circle first and then
 * lets Button draw the text, and drawableStateChanged forces a redraw so the pressed shade appears
 * and clears. The circle is centred with a radius of half the smaller side, so a non-square button
 * still shows a circle, not an oval.
 */
package bos.consoar.lasttime.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.util.ColorUtils;

/**
 * A round button filled with one colour, darker while pressed, with its label (android:text)
 * centred on it. The colour is material_blue until setColor is called.
 */
public class CircularButton extends Button {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;

    public CircularButton(Context context) {
        this(context, null);
    }

    /**
     * No default button style is applied, so the circle is drawn without the platform's
     * rectangular background, padding and minimum size.
     */
    public CircularButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.color = getResources().getColor(R.color.material_blue);
        // Centres the label, so it sits over the circle's centre.
        setGravity(Gravity.CENTER);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws the circle when the pressed state changes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pressed shade is derived from the stored colour on each draw, so setColor changes
        // the pressed shade too.
        paint.setColor(isPressed() ? ColorUtils.darken(color) : color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                Math.min(getWidth(), getHeight()) / 2f, paint);
        // The label is drawn over the circle.
        super.onDraw(canvas);
    }
}
