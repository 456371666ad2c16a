/*
 * Lets the owner veto swipes per adapter position and receive completed left or right swipes, with
 * positions sorted highest first.
 */
package bos.consoar.lasttime.support.listener;

import android.support.v7.widget.RecyclerView;

public interface SwipeCallback {

    boolean canSwipe(int position);

    void onSwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions);

    void onSwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions);

}
