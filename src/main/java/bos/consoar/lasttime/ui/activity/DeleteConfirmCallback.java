/*
 * Handles the delete confirmation dialog of ThingDetailActivity. On confirm it deletes by the
 * thing ID of the first entry in activity.things, broadcasts the main-screen refresh action, shows
 * the delete hint and closes the detail screen.
 */
package bos.consoar.lasttime.ui.activity;

import android.content.Intent;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.util.SnackbarUtils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback for delete confirmation; only onPositive acts, while onNegative and onNeutral
 * just defer to the base class.
 */
class DeleteConfirmCallback extends MaterialDialog.ButtonCallback{

	final ThingDetailActivity activity;

	DeleteConfirmCallback(ThingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onNegative(MaterialDialog dialog){
		super.onNegative(dialog);
	}

	@Override
	public void onNeutral(MaterialDialog dialog){
		super.onNeutral(dialog);
	}

	@Override
	public void onPositive(MaterialDialog dialog){
		super.onPositive(dialog);
		// activity.things must hold at least one Thing; its first entry is cast and its numeric
		// thing ID is handed to the DAO as a string.
		ThingRecordDao.deleteByThingId(String.valueOf(((Thing)activity.things.get(0)).getThingID()));
		Intent i = new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED");
		activity.sendBroadcast(i);
		SnackbarUtils.show(activity, activity.getString(R.string.delete_hint));
		// The detail screen is closed right after the hint, since the thing it showed has just
		// been deleted.
		activity.finish();
	}
}
