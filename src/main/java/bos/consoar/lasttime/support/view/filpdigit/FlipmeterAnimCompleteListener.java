/*
 * Links one Flipmeter digit to the next: when a digit finishes, this moves the digit at index next
 * to the character at that index of value and sets its visibility. Each instance keeps the value
 * and delay of the setValue call that made it.
 */
package bos.consoar.lasttime.support.view.filpdigit;

import android.view.View;

class FlipmeterAnimCompleteListener implements OnAnimCompleteListener {
    final Flipmeter flipmeter;
    final int next;
    final String value;
    final boolean delay;

    FlipmeterAnimCompleteListener(Flipmeter flipmeter, int next, String value, boolean delay) {
        this.flipmeter = flipmeter;
        this.next = next;
        this.value = value;
        this.delay = delay;

    }

    @Override
    public void onAnimComplete() {

        // Example: value "00012345" with next 3 gives 1.
        int number = Integer.valueOf(value.substring(next, next + 1));
        flipmeter.digits[next].animateTo(number, delay);
        number = Integer.valueOf(value.substring(next, next + 1));
        // A leading zero in either of the first two positions hides that digit; any other digit
        // is shown.
        if (number == 0 && (next == 0 || (next == 1 && value.charAt(0) == '0'))) {

            flipmeter.digits[next].setVisibility(View.GONE);

        } else {

            flipmeter.digits[next].setVisibility(View.VISIBLE);

        }

    }
}
