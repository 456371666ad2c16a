/*
 * Reports scroll state changes to the swipe listener so that swipes are blocked while the user
 * drags the list.
 */
package bos.consoar.lasttime.support.listener;

import android.support.v7.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener {

    final SwipeableRecyclerViewTouchListener listener;

    ScrollStateListener(SwipeableRecyclerViewTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Passes false only while dragging; setScrolling inverts the value, so settling does not
        // block swipes.
        listener.setScrolling(newState != RecyclerView.SCROLL_STATE_DRAGGING);
    }
}
