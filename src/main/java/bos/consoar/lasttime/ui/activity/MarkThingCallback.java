/*
 * Records a new occurrence of a thing from ThingDetailActivity's confirm dialog. The picked end
 * time is checked against now and against the thing's last time. If it passes, the thing takes the
 * edited name, detail and new last time, encrypted when the thing is marked encrypted, and is
 * inserted as a fresh record with times one higher. The detail screen then reloads and the refresh
 * action is broadcast.
 */
package bos.consoar.lasttime.ui.activity;

import android.content.Intent;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.crypto.AesCipher;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.util.SnackbarUtils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that records another occurrence; only onPositive acts.
 */
class MarkThingCallback extends MaterialDialog.ButtonCallback{

	final ThingDetailActivity activity;
	final Thing thing;

	MarkThingCallback(ThingDetailActivity activity, Thing thing){
		this.activity = activity;
		this.thing = thing;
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
		// Only a time strictly after now is rejected; a time equal to now passes.
		if(activity.endCalendar.getTimeInMillis() > System.currentTimeMillis()){
			SnackbarUtils.showError(activity, activity.getString(R.string.cant_later_than_nowtime));
		}
		else if(activity.endCalendar.getTimeInMillis() < DateUtils.parseDate(thing.getLastTime()).getTime()){
			// The branch above requires the stored lastTime to parse with DateUtils.parseDate; a
			// pick equal to the last time is accepted, only a strictly earlier one is refused.
			SnackbarUtils.showError(activity, activity.getString(R.string.cant_earlier_than_lasttime));

		}
		else{
			// Encrypted things get detail and last time encrypted with a cipher built from
			// getPassword().
			if(thing.ohterProperty.isEncryptd()){
				AesCipher cipher;
				cipher = new AesCipher(activity.getPassword().toCharArray());
				thing.setThingName(activity.nameEdit.getText().toString());
				thing.setDetail(activity.descEdit.getText().toString());
				// Detail holds the plain text briefly and is then replaced by its ciphertext; the
				// name is stored unencrypted in both branches.
				thing.setDetail(cipher.encrypt(thing.getDetail()));
				thing.setLastTime(cipher.encrypt(DateUtils.formatDate(
						activity.endCalendar.getTimeInMillis())));
			}
			else{
				thing.setThingName(activity.nameEdit.getText().toString());
				thing.setDetail(activity.descEdit.getText().toString());
				thing.setLastTime(DateUtils.formatDate(activity.endCalendar.getTimeInMillis()));
			}
			// The ID is cleared and times raised by one, e.g. 3 to 4, before ThingRecordDao.insert is called.
			thing.setId(null);
			thing.setTimes(thing.getTimes() + 1);
			ThingRecordDao.insert(thing);
			activity.reload();
			Intent i = new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED");
			activity.sendBroadcast(i);
			SnackbarUtils.show(activity, activity.getString(R.string.mark_hint));
		}
	}
}
