/*
 * Keeps drag-and-drop in the main list in step with the adapter and the database. Each move
 * reports the two positions to the adapter, redraws both rows and swaps the two things' order
 * values in memory. The end of a drag clears the drag positions and writes the list back, so order
 * values reach the database only once per drag.
 */
package bos.consoar.lasttime.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.listener.DragDropTouchListener;

/**
 * 拖动列表
 */
class ItemDragListener extends DragDropTouchListener {
    final MainActivity activity;

    ItemDragListener(MainActivity activity, RecyclerView recyclerView,
                     Activity layoutContainerActivity) {
        super(recyclerView, layoutContainerActivity);
        this.activity = activity;
    }

    //数据库持久到数据
    @Override
    protected void onDragFinished(RecyclerView recyclerView, int itemPosition) {
        // Passing -1, -1 clears the adapter's drag state before the list is saved.
        activity.adapter.setDragPositions(-1, -1);
        // Saves every thing in the list, not only the two moved, because a long drag swaps order
        // values along many rows.
        ThingDao.updateAll(activity.things);
    }

    //交换位置
    @Override
    protected void onItemMoved(RecyclerView recyclerView, int oldPosition, int newPosition) {
        activity.adapter.setDragPositions(oldPosition, newPosition);
        activity.adapter.notifyItemChanged(oldPosition);
        activity.adapter.notifyItemChanged(newPosition);
        // setDragPositions has already swapped the list entries; their order fields follow here.
        Thing t1 = activity.things.get(oldPosition);
        Thing t2 = activity.things.get(newPosition);
        int temp;
        temp = t1.getOrder();
        t1.setOrder(t2.getOrder());
        t2.setOrder(temp);
    }
}
