/*
 * When the undo action is clicked it writes back the records kept in activity.thingHistory and
 * saves the thing again with its id cleared. It then puts restoredThing back into the adapter's
 * list at the position it was swiped from.
 */
package bos.consoar.lasttime.ui;

import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.database.ThingRecordDao;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

/**
 * Snackbar undo action: restores a deleted thing and puts it back into the list.
 */
class UndoInsertCallback implements ActionClickListener {

    final SwipeDeleteCallback host;
    final Thing thing;
    final int position;
    final Thing restoredThing;

    UndoInsertCallback(SwipeDeleteCallback host, Thing thing, int position, Thing restoredThing) {
        this.host = host;
        this.thing = thing;
        this.position = position;
        this.restoredThing = restoredThing;
    }

    @Override
    public void onActionClicked(Snackbar snackBar) {
        ThingRecordDao.insertAll(host.activity.thingHistory);
        thing.setId(null);
        ThingDao.updateByThingId(thing);
        //重新插入数据
        host.activity.things.add(position, restoredThing);
        host.activity.adapter.notifyItemInserted(position);

        // Only a restore at the top scrolls, so that a reinserted first row is in view.
        if (position == 0) {
            host.activity.recyclerView.scrollToPosition(0);
        }
    }
}
