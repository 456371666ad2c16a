package bos.consoar.lasttime.ui.activity;

import android.content.Intent;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.util.SnackbarUtils;

/**
 * Dialog callback for delete confirmation; only c acts, while a and b just defer to the base
 * class.
 */
class DeleteConfirmCallback extends com.afollestad.materialdialogs.l{

	final ThingDetailActivity activity;

	DeleteConfirmCallback(ThingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(com.afollestad.materialdialogs.f dialog){
		super.a(dialog);
	}

	@Override
	public void b(com.afollestad.materialdialogs.f dialog){
		super.b(dialog);
	}

	@Override
	public void c(com.afollestad.materialdialogs.f dialog){
		super.c(dialog);
		// Deletes by the ID of things[0], so things must hold at least one entry here.
		ThingRecordDao.deleteByThingId(String.valueOf(((Thing)activity.things.get(0)).getThingID()));
		Intent i = new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED");
		// The broadcast lets the main list refresh before this screen finishes.
		activity.sendBroadcast(i);
		SnackbarUtils.show(activity, activity.getString(R.string.delete_hint));
		activity.finish();
	}
}
