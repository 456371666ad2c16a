/*
 * Callback for long presses on list items, passing the pressed view and its position.
 */
package bos.consoar.lasttime.support.listener;

import android.view.View;

/**
 * Receives a long-clicked item's view and its position in the list.
 */
public interface ItemLongClickListener {
    public void onItemLongClick(View v, int position);
}
