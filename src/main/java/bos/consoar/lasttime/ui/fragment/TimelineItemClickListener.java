/*
 * Routes a tap on a timeline row to the dialog for that record's type.
 */
package bos.consoar.lasttime.ui.fragment;

import android.view.View;

import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.listener.ItemActionListener;

final class TimelineItemClickListener implements ItemActionListener {
    final ThingsTimeLineFragment fragment;

    TimelineItemClickListener(ThingsTimeLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Adapter rows are a prefix of things, so a row position indexes the full list directly;
        // out-of-range taps are ignored.
        if (position < 0 || position >= fragment.things.size()) {
            return;
        }
        Thing thing = fragment.things.get(position);

        // 0: point event, 1: duration event
        if (thing.ohterProperty.getThingType() == 0) {
            fragment.showEditDialog(position, thing);
        } else if (thing.ohterProperty.getThingType() == 1) {
            fragment.showDurationDialog(position, thing);
        }
    }
}
