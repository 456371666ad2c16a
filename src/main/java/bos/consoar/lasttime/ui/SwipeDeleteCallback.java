/*
 * Handles swipes on list rows. A right swipe always marks the thing done; a left swipe also marks
 * it done unless left delete is turned on in preferences, in which case it deletes the thing's
 * records and offers undo through a snackbar.
 */
package bos.consoar.lasttime.ui;

import android.support.v7.widget.RecyclerView;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.listener.SwipeCallback;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

class SwipeDeleteCallback implements SwipeCallback {

    final MainActivity activity;

    SwipeDeleteCallback(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public boolean canSwipe(int index) {
        return true;
    }

    @Override
    public void onSwipeLeft(RecyclerView recyclerView, int[] independentIndices) {

        for (int i = 0; i < independentIndices.length; i++) {

            final int index = independentIndices[i];
            if (!activity.preferences.isLeftDeleteEnabled()) {

                activity.markDone(index);

            } else {

                final Thing thing = activity.things.get(index);
                // Fetched before the records are removed, so UndoInsertCallback gets it along with
                // the row's index and list object.
                final Thing prevThing = ThingDao.findByThingId(String.valueOf(thing.getThingID()));

                // thingHistory holds one thing's records; a later deletion replaces them.
                activity.thingHistory = ThingRecordDao.findByThingId(String.valueOf(thing.getThingID())); //把记录先取出来作为备份
                ThingRecordDao.deleteByThingId(String.valueOf(thing.getThingID())); //再删除记录

                // The row leaves the list and the adapter at once; the database rows are already
                // gone before the snackbar shows.
                activity.things.remove(index);
                activity.adapter.notifyItemRemoved(index);

                // Shows for 5000 ms; the undo action goes to UndoInsertCallback, and
                // SnackbarAnimationCallback moves the button out of its way.
                SnackbarManager.show(Snackbar.with(activity)
                                .text(activity.getResources().getString(R.string.delete_hint))
                                .duration(5000L)
                                .actionLabel(activity.getResources().getString(R.string.undo))
                                .actionColor(activity.getResources().getColor(R.color.material_green))
                                .actionListener(new UndoInsertCallback(this, prevThing, index, thing))
                                .eventListener(new SnackbarAnimationCallback(this))
                        , activity);

            }

        }

    }

    @Override
    public void onSwipeRight(RecyclerView recyclerView, int[] independentIndices) {

        for (int i = 0; i < independentIndices.length; i++) {

            activity.markDone(independentIndices[i]);

        }

    }
}
