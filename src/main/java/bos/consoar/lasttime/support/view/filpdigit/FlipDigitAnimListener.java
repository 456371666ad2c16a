/*
 * Keeps a FlipDigit counting one step per slide-in animation until it reaches its target digit,
 * then fires the digit's completion listener. FlipDigit.animateTo starts the chain and resets the
 * shared animationCount to 0 first.
 */
package bos.consoar.lasttime.support.view.filpdigit;

import android.view.animation.Animation;

class FlipDigitAnimListener implements Animation.AnimationListener {
    final FlipDigit flipDigit;

    FlipDigitAnimListener(FlipDigit flipDigit) {

        super();
        this.flipDigit = flipDigit;

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(final Animation animation) {

        flipDigit.animationCount++;

        // Only odd end counts (the 1st, 3rd, 5th and so on) act; even ones pass without effect.
        if ((flipDigit.animationCount & 1) != 0) {

            if (flipDigit.targetDigit == flipDigit.currentDigit) {

                if (flipDigit.animCompleteListener != null) {

                    flipDigit.animCompleteListener.onAnimComplete();

                }

            } else {

                flipDigit.advance();
                flipDigit.showDigit(flipDigit.currentDigit);

            }

        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
