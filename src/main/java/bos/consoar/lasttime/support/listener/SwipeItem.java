/*
 * Holds one queued swipe, with its adapter position and views, and orders items by descending
 * position.
 */
package bos.consoar.lasttime.support.listener;

import android.support.annotation.NonNull;
import android.view.View;

class SwipeItem implements Comparable {

    final SwipeableRecyclerViewTouchListener listener;
    public int position;
    public View itemView;
    public View contentView;

    public SwipeItem(SwipeableRecyclerViewTouchListener listener, int position, View itemView, View contentView) {
        this.listener = listener;
        this.position = position;
        this.itemView = itemView;
        this.contentView = contentView;
    }

    public int compareByPosition(@NonNull SwipeItem o) {
        // With this at 2 and o at 5 the result is 3, so this sorts after o.
        return o.position - position;
    }

    @Override
    public int compareTo(Object o) {
        // A non-SwipeItem argument throws ClassCastException.
        return compareByPosition((SwipeItem) o);
    }
}
