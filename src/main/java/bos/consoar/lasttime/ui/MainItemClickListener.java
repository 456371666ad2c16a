package bos.consoar.lasttime.ui;

import android.view.View;

import bos.consoar.lasttime.support.listener.ItemSwipeListener;

class MainItemClickListener implements ItemSwipeListener {

    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // A tap only arms dragging, and only while the drag preference is on.
        if (activity.preferences.isDragEnabled()) {
            activity.dragDropListener.enable();
        }
    }
}
