/*
 * When a rightward swipe has bounced back, queues the row for reporting through queuePendingSwipe.
 */
package bos.consoar.lasttime.support.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SwipeMoveListener extends AnimatorListenerAdapter {

    final SwipeableRecyclerViewTouchListener listener;
    final View view;
    /**
     * Fixed at creation, because the touch listener resets swipedPosition before this animation
     * ends.
     */
    final int position;

    SwipeMoveListener(SwipeableRecyclerViewTouchListener listener, View view, int position) {
        this.listener = listener;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Queue item for removal
        listener.queuePendingSwipe(
                view,
                listener.container,
                position);
    }
}
