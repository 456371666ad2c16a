package bos.consoar.lasttime.support.view.filpdigit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import bos.consoar.lasttime.R;

/**
 * A single-digit view that counts up one step at a time from the digit it shows to a target digit,
 * wrapping from maxNumber back to 0.
 */
public class FlipDigit extends RelativeLayout {

    Typeface typeface;

    int currentDigit;
    int targetDigit;
    int animationCount;
    private int duration;
    /**
     * Milliseconds. Copied into duration at init and applied to both slide animations.
     */
    private int defaultDuration = 300;

    float textSize;

    OnAnimCompleteListener animCompleteListener;

    private TextSwitcher switcher;
    private int maxNumber;
    int textColor;

    public FlipDigit(Context context, AttributeSet atr) {

        super(context, atr);
        maxNumber = 9;
        currentDigit = 0;
        targetDigit = 0;
        init();

    }

    public FlipDigit(Context context) {

        super(context);
        maxNumber = 9;
        currentDigit = 0;
        targetDigit = 0;
        init();

    }

    private TextSwitcher createSwitcher(Context context) {

        TextSwitcher textSwitcher = new TextSwitcher(context);
        textSwitcher.setFactory(new FlipDigitViewFactory(this));

        return textSwitcher;

    }

    private void init() {

        // Throws at construction if this asset is missing from the APK.
        typeface = Typeface.createFromAsset(this.getContext().getApplicationContext()
                .getAssets(), "fonts/Roboto-Medium.ttf");
        textSize = 30;
        textColor = Color.WHITE;
        duration = defaultDuration;

        rebuildView();

    }

    /**
     * Text and tag must always be set together, because animateTo reads the tag as the starting
     * digit.
     */
    void showDigit(int digit) {

        String currentDigitString = String.valueOf(digit);
        this.switcher.setTag(digit);
        this.switcher.setText(currentDigitString);

    }

    /**
     * Replaces the switcher, so the shown digit resets to 0. The factory reads textColor, textSize
     * and typeface at this point, so they must be set before this runs.
     */
    private void rebuildView() {

        removeAllViews();

        switcher = createSwitcher(this.getContext().getApplicationContext());
        switcher.setText("0");
        switcher.setTag(0);

        setupAnimations();
        addView(switcher);

    }

    /**
     * Wraps past maxNumber to 0. For example, with maxNumber 5, a digit at 5 advances to 0.
     */
    final void advance() {

        currentDigit++;

        if (currentDigit > maxNumber) {

            currentDigit = 0;

        }

    }

    private void setupAnimations() {

        Animation slideInNext = AnimationUtils.loadAnimation(this.getContext()
                .getApplicationContext(), R.anim.slide_in_down);
        // Duration is fixed on each Animation when it is built, which is why setDuration rebuilds
        // them.
        slideInNext.setDuration(duration);
        // Only the incoming animation has the listener, so each step is driven by the end of the
        // slide-in.
        slideInNext.setAnimationListener(new FlipDigitAnimListener(this));

        Animation slideOutPrevious = AnimationUtils
                .loadAnimation(this.getContext()
                        .getApplicationContext(), R.anim.slide_out_top);
        slideOutPrevious.setDuration(duration);

        switcher.setInAnimation(slideInNext);
        switcher.setOutAnimation(slideOutPrevious);

    }

    /**
     * Animate to a given digit
     *
     * @param digit   The digit
     * @param animate If true, the digit will be animated to
     */
    public void animateTo(int digit, boolean animate) {
        // Out-of-range digits are dropped without calling the listener, so a Flipmeter chain stops
        // here.
        if (digit < 0 || digit > maxNumber) {

            return;

        }

        if (!animate) {

            // Shows the digit without animation. The listener is called synchronously, before
            // animateTo returns.
            switcher.setCurrentText(String.valueOf(digit));
            switcher.setTag(digit);
            if (animCompleteListener != null) {

                animCompleteListener.onAnimComplete();

            }

        } else {

            animationCount = 0;
            targetDigit = digit;
            // The start point is the tag, not currentDigit, because the tag reflects what is
            // actually displayed.
            currentDigit = (Integer) switcher.getTag();
            if (targetDigit == currentDigit) {

                if (animCompleteListener != null) {

                    animCompleteListener.onAnimComplete();

                }

            } else {

                // Counting only goes upward. With maxNumber 9, going from 8 to 2 shows 9, 0, 1, 2,
                // which is four steps.
                advance();
                showDigit(currentDigit);

            }

        }

    }

    /**
     * Return the max number
     *
     * @return The max number
     */
    public int getMaxNumber() {
        return maxNumber;
    }

    /**
     * Set the digit
     *
     * @param digit The digit you want to set
     */
    public void setDigit(int digit) {

        animateTo(digit, false);

    }

    /**
     * Change the duration of animations
     *
     * @param duration The duration using in the animations
     */
    public void setDuration(int duration) {

        this.duration = duration;
        setupAnimations();

    }

    /**
     * Change the max number that will be animated to
     *
     * @param maxNumber The max number
     */
    public void setMaxNumber(int maxNumber) {

        // Sets both the wrap point and the upper bound accepted by animateTo.
        this.maxNumber = maxNumber;

    }

    /**
     * Change the AnimCompleteListener used at the end of the animation
     *
     * @param listener The listener
     */
    public void setOnAnimComplete(OnAnimCompleteListener listener) {

        this.animCompleteListener = listener;

    }

    /**
     * Change the text color
     *
     * @param color The text color
     */
    public void setTextColor(int color) {

        textColor = color;

        // Rebuilding resets the shown digit to 0.
        rebuildView();

    }

    /**
     * Change the text size
     *
     * @param size The text size
     */
    public void setTextSize(float size) {

        textSize = size;

        rebuildView();

    }

}
