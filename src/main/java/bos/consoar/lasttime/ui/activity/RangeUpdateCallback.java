/*
 * Saves an edited start time, or start and end range, for a thing from ThingDetailActivity's
 * confirm dialog. Checks run in order: no time in the future, no ongoing range ending before it
 * starts, and nothing before the stored last time. On success the name, detail and times are
 * written, encrypted when the thing is encrypted, and ohterProperty is serialized back into other
 * with Gson. The thing is then inserted as a new record or updated in place, and the screen
 * reloads and broadcasts the refresh action.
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
import com.google.gson.Gson;

/**
 * Dialog callback that saves an edited start or range; only onPositive acts.
 */
class RangeUpdateCallback extends MaterialDialog.ButtonCallback{

	final ThingDetailActivity activity;
	final Thing thing;

	RangeUpdateCallback(ThingDetailActivity activity, Thing thing){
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
		// Both calendars are checked against now, even when the thing type uses only the start.
		if(activity.endCalendar.getTimeInMillis() > System.currentTimeMillis() || activity.startCalendar.getTimeInMillis() > System.currentTimeMillis()){
			SnackbarUtils.showError(activity, activity.getString(R.string.cant_later_than_nowtime));
		}
		else if(activity.isOngoing && activity.endCalendar.getTimeInMillis() < activity.startCalendar.getTimeInMillis()){
			// The branch above refuses an ongoing end strictly earlier than its start; an equal
			// end passes.
			SnackbarUtils.showError(activity, activity.getString(R.string.endtime_cant_earlier_than_starttime));
		}
		else if(activity.hasDuration && activity.startCalendar.getTimeInMillis() < DateUtils.parseDate(thing.getLastTime()).getTime()
				|| activity.isOngoing && activity.endCalendar.getTimeInMillis() < DateUtils.parseDate(thing.getLastTime()).getTime()){
			// The condition above reads as (hasDuration and start before last time) or (isOngoing
			// and end before last time), since && binds tighter than ||.
			SnackbarUtils.showError(activity, activity.getString(R.string.cant_earlier_than_lasttime));
		}else{
			Gson gson = new Gson();
			if(thing.ohterProperty.isEncryptd()){
				AesCipher cipher;
				cipher = new AesCipher(activity.getPassword().toCharArray());
				thing.setThingName(activity.nameEdit.getText().toString());
				thing.setDetail(activity.descEdit.getText().toString());
				thing.setDetail(cipher.encrypt(thing.getDetail()));
				if(activity.hasDuration){
					thing.ohterProperty.setStartTime(cipher.encrypt(DateUtils.formatDate(
							activity.startCalendar.getTimeInMillis())));
					// lastTime takes the same ciphertext as startTime, and endTime is cleared for
					// this type.
					thing.setLastTime(thing.ohterProperty.getStartTime());
					thing.ohterProperty.setEndTime(null);
				}
				if(activity.isOngoing){
					thing.ohterProperty.setStartTime(cipher.encrypt(DateUtils.formatDate(
							activity.startCalendar.getTimeInMillis())));
					thing.setLastTime(thing.ohterProperty.getStartTime());
					thing.ohterProperty.setEndTime(cipher.encrypt(DateUtils.formatDate(
							activity.endCalendar.getTimeInMillis())));
					// lastTime is set to the start and then overwritten with the end, so an
					// ongoing thing finishes with lastTime equal to endTime.
					thing.setLastTime(thing.ohterProperty.getEndTime());
				}
				// other is rebuilt only after the times are set, so the JSON carries the values
				// just written.
				thing.setOther(gson.toJson(thing.ohterProperty));
			}
			else{
				thing.setThingName(activity.nameEdit.getText().toString());
				thing.setDetail(activity.descEdit.getText().toString());
				if(activity.hasDuration){
					thing.ohterProperty.setStartTime(DateUtils.formatDate(
							activity.startCalendar.getTimeInMillis()));
					thing.setLastTime(thing.ohterProperty.getStartTime());
					thing.ohterProperty.setEndTime(null);
				}
				if(activity.isOngoing){
					thing.ohterProperty.setStartTime(DateUtils.formatDate(
							activity.startCalendar.getTimeInMillis()));
					thing.setLastTime(thing.ohterProperty.getStartTime());
					thing.ohterProperty.setEndTime(DateUtils.formatDate(
							activity.endCalendar.getTimeInMillis()));
					thing.setLastTime(thing.ohterProperty.getEndTime());
				}
				thing.setOther(gson.toJson(thing.ohterProperty));
			}
			// A duration thing is stored with ID cleared and times raised by one; an ongoing thing
			// is passed to ThingRecordDao.updateById.
			if(activity.hasDuration){
				thing.setId(null);
				thing.setTimes(thing.getTimes() + 1);
				ThingRecordDao.insert(thing);
			}
			else if(activity.isOngoing){
				// If neither flag is set nothing is written, yet the screen still reloads,
				// broadcasts and shows the hint.
				ThingRecordDao.updateById(thing);
			}
			activity.reload();
			Intent i = new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED");
			activity.sendBroadcast(i);
			SnackbarUtils.show(activity, activity.getString(R.string.mark_hint));
		}
	}
}
