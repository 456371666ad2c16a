/*
 * Draws a timeline dot. A ring in a darker shade surrounds a disc in a lighter shade of one base
 * color, and both are sized from the smaller side of the canvas. onDraw stores that side in size,
 * and measurement falls back on it when the parent gives no bound, so it is 0 before the first
 * draw.
 */
package bos.consoar.lasttime.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.util.ColorUtils;
import bos.consoar.lasttime.support.util.DensityUtils;

public class TimeLinePoint extends ImageView {
    private int color;
    private Paint innerPaint;
    private int inset;
    private Paint outerPaint;
    private int size;

    public TimeLinePoint(Context context) {
        this(context, null);
    }

    public TimeLinePoint(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public TimeLinePoint(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Layer types exist only from Honeycomb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The ring width, 2dp in pixels.
        this.inset = DensityUtils.dipToPx(context, 2.0f);
        this.color = getResources().getColor(R.color.material_blue);
        this.innerPaint = new Paint();
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setColor(ColorUtils.lighten(this.color));
        this.outerPaint = new Paint();
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setColor(ColorUtils.darken(this.color));
    }

    private int measureWidth(int measureSpec) {
        int result = this.size;
        int mode = MeasureSpec.getMode(measureSpec);
        int measuredWidth = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            // Under EXACTLY or AT_MOST the full offered width is taken, even under AT_MOST.
            return measuredWidth;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int measuredHeight = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            // The mode variable is reused here to hold the chosen height.
            mode = measuredHeight;
        } else {
            mode = this.size;
        }
        // Two extra pixels are added in every case. For example, AT_MOST 48 measures 50.
        return mode + 2;
    }

    public int getColor() {
        return this.color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.size = canvas.getWidth();
        if (canvas.getHeight() < this.size) {
            this.size = canvas.getHeight();
        }
        // With size 24 and inset 2: radius 10, center (12, 12), outer radius 12, which fills the
        // square and leaves a 2px ring. Integer division drops halves, so an odd size such as 25
        // leaves one spare pixel row and column.
        int radius = (this.size - (this.inset * 2)) / 2;
        canvas.drawCircle(this.inset + radius, this.inset + radius, ((this.size - (this.inset * 2)) / 2) + this.inset, this.outerPaint);
        canvas.drawCircle(this.inset + radius, this.inset + radius, (this.size - (this.inset * 2)) / 2, this.innerPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightSpecMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightSpecMeasureSpec));
    }

    public void setColor(int color) {
        this.color = color;
        this.innerPaint.setColor(ColorUtils.lighten(color));
        this.outerPaint.setColor(ColorUtils.darken(color));
        invalidate();
    }
}
