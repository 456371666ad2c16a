/*
 * Finishes a batch of swipes. Each queued swipe's zero-length animation ends here, and only the
 * end of the last one sorts the pending rows and reports their positions to the callback as a left
 * or right swipe. It then resets the row views and the listener's swipe state.
 */
package bos.consoar.lasttime.support.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import bos.consoar.lasttime.support.BackgroundCompat;

import java.util.Collections;

class SwipeEndListener extends AnimatorListenerAdapter {

    final SwipeableRecyclerViewTouchListener listener;

    SwipeEndListener(SwipeableRecyclerViewTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each dismiss raised pendingAnimations once in ACTION_UP, so the report waits until all
        // of them have ended.
        --listener.pendingAnimations;
        if (listener.pendingAnimations == 0) {
            // SwipeItem sorts by descending position, so rows 2 and 5 become [5, 2].
            Collections.sort(listener.pendingItems);

            int[] dismissPositions = new int[listener.pendingItems.size()];
            for (int i = listener.pendingItems.size() - 1; i >= 0; i--) {
                dismissPositions[i] = listener.pendingItems.get(i).position;
            }
            // The direction comes from the latest ACTION_UP's translation and applies to the whole
            // batch.
            if (listener.swipeTranslation > 0) {
                listener.callback.onSwipeRight(
                        listener.recyclerView,
                        dismissPositions);
            } else {
                listener.callback.onSwipeLeft(
                        listener.recyclerView,
                        dismissPositions);
            }

            // Reset the swiped position
            listener.swipedPosition = ListView.INVALID_POSITION;

            // Restore the swiped views
            for (SwipeItem s : listener.pendingItems) {
                s.itemView.setAlpha(listener.initialAlpha);
                s.itemView.setTranslationX(0);
                BackgroundCompat.setBackground(s.contentView, null);
            }

            // Send a cancel event
            long time = SystemClock.uptimeMillis();
            // A synthetic cancel at the current time resets touch handling in the list after the
            // views are restored.
            MotionEvent cancelEvent = MotionEvent.obtain(time, time,
                    MotionEvent.ACTION_CANCEL, 0, 0, 0);

            listener.recyclerView.dispatchTouchEvent(cancelEvent);

            listener.pendingItems.clear();
            // Makes the last swiped row swipeable again.
            listener.lastSwipedPosition = ListView.INVALID_POSITION;
        }
    }
}
