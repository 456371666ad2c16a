/*
 * Builds each TextView that a FlipDigit's TextSwitcher flips between, reading the digit's current
 * color, size and typeface when the view is made. The views are made when the switcher is built,
 * so a FlipDigit color or size change must rebuild the switcher to take effect.
 */
package bos.consoar.lasttime.support.view.filpdigit;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class FlipDigitViewFactory implements ViewSwitcher.ViewFactory {
    final FlipDigit flipDigit;

    FlipDigitViewFactory(FlipDigit flipDigit) {

        super();
        this.flipDigit = flipDigit;

    }

    @Override
    public View makeView() {

        TextView view = new TextView(flipDigit.getContext().getApplicationContext());
        view.setTextColor(flipDigit.textColor);
        // Size is read in sp, so it scales with the user's font setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, flipDigit.textSize);
        view.setTypeface(flipDigit.typeface);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setText("0");

        return view;

    }
}
