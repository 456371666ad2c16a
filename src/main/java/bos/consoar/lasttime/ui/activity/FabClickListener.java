/*
 * Click handler for the detail screen's floating button; each click opens the edit dialog through
 * ThingDetailActivity.showEditDialog.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

class FabClickListener implements View.OnClickListener {
    final ThingDetailActivity activity;

    FabClickListener(ThingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditDialog();
    }
}
