/*
 * Shows an eight-digit number as a row of FlipDigit views inflated from a layout, and moves to a
 * new value digit by digit. setValue starts digit 0 and gives digits 0 to 6 each a completion
 * listener that moves the next digit, so the change runs left to right as a chain. With delay set,
 * each step waits for the previous digit's animation; without it the whole chain runs at once.
 */
package bos.consoar.lasttime.support.view.filpdigit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import bos.consoar.lasttime.AppApplication;
import bos.consoar.lasttime.R;

public class Flipmeter extends LinearLayout {

    /**
     * Indexed left to right; digit i shows character i of the value string.
     */
    FlipDigit[] digits;
    private int value;
    private int digitColor = AppApplication.getInstance().getResources().getColor(R.color.material_blue);

    public Flipmeter(Context context, AttributeSet attrs) {

        super(context, attrs);
        initViews();

    }

    public Flipmeter(Context context) {

        super(context);
        initViews();

    }

    /**
     * Applies digitColor to all eight digits; their values must be set again afterwards.
     */
    private void resetDigits() {

        for (int i = 0; i < 8; i++) {

            // setTextColor rebuilds the digit, which shows 0 again.
            digits[i].setTextColor(digitColor);

        }

    }

    private void initViews() {

        digits = new FlipDigit[8];

        final LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_flipmeter, this, true);

        digits[0] = (FlipDigit) findViewById(R.id.widget_flipmeter_spinner_1);
        digits[1] = (FlipDigit) findViewById(R.id.widget_flipmeter_spinner_2);
        digits[2] = (FlipDigit) findViewById(R.id.widget_flipmeter_spinner_3);
        digits[3] = (FlipDigit) findViewById(R.id.widget_flipmeter_spinner_4);
        digits[4] = (FlipDigit) findViewById(R.id.widget_flipmeter_spinner_5);
        digits[5] = (FlipDigit) findViewById(R.id.widget_flipmeter_spinner_6);
        digits[6] = (FlipDigit) findViewById(R.id.widget_flipmeter_spinner_7);
        digits[7] = (FlipDigit) findViewById(R.id.widget_flipmeter_spinner_8);

        for (int i = 0; i < 8; i++) {

            digits[i].setTextColor(Color.WHITE);

            // Digits 4 and 6 stop at 2 and 5 instead of 9, which is also where advance wraps back
            // to 0.
            if (i == 4) {

                digits[i].setMaxNumber(2);

            }

            if (i == 6) {

                digits[i].setMaxNumber(5);

            }

            // No listener is set yet, so this only puts 0 in place without starting a chain.
            digits[i].animateTo(0, false);

        }

    }

    /**
     * @param value The actual value
     * @param delay Used to use each next animation on each next digit
     */
    public void setValue(String value, boolean delay) {

        // value needs at least eight characters, since the last listener reads index 7; digit 7
        // gets no listener here, which ends the chain.
        for (int i = 0; i < 7; i++) {

            digits[i].setOnAnimComplete(new FlipmeterAnimCompleteListener(this, i + 1, value, delay));

        }

        this.value = Integer.valueOf(value);

        digits[0].animateTo(Integer.valueOf(value.substring(0, 1)), delay);
        // Example: "00012345" hides digit 0, and its listener later hides digit 1 because
        // character 0 is '0'.
        if (Integer.valueOf(value.substring(0, 1)) == 0) {
            digits[0].setVisibility(View.GONE);
        } else {
            digits[0].setVisibility(View.VISIBLE);
        }

    }

    /**
     * @return The color used by the digits
     */
    public int getDigitColor() {

        return digitColor;

    }

    /**
     * @return The actual value
     */
    public int getValue() {

        return value;

    }

    /**
     * @param digitColor The color to use on digits
     */
    public void setDigitColor(int digitColor) {

        this.digitColor = digitColor;
        resetDigits();
        // %08d pads the stored int back to eight characters, so 12345 becomes "00012345".
        setValue(String.format("%08d", value), false);

    }

}
