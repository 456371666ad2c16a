package bos.consoar.lasttime.support.listener;

import android.view.View;

// Callback for an action on a list item
public interface ItemActionListener {
    /**
     * v is the view acted on; position identifies its item in the list.
     */
    public void onItemClick(View v, int position);
}
