/*
 * Connects long presses on main list items to MainActivity's drag listener. The activity's
 * preferences are read on every press, so a changed setting takes effect on the next press. The
 * drag itself starts on the finger's next move, from whatever row is under it.
 */
package bos.consoar.lasttime.ui;

import android.view.View;

import bos.consoar.lasttime.support.listener.ItemLongClickListener;

class MainItemLongClickListener implements ItemLongClickListener {

    final MainActivity activity;

    MainItemLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View v, int position) {
        // A long press only arms dragging, and only while the drag preference is on.
        if (activity.preferences.isDragSortEnabled()) {
            activity.dragDropListener.enable();
        }
    }
}
