/*
 * Builds and stores a new thing from NewThingActivity's form. After rejecting a future time, it
 * takes a fresh thing ID from the application's theme color counter and fills in name, detail, a
 * times count of one and the formatted last time. Color and type are packed into a
 * ThingOtherProperty serialized with Gson into other. The thing is inserted and the outcome
 * reported, then the refresh action is broadcast and the screen closes whether or not the insert
 * succeeded.
 */
package bos.consoar.lasttime.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import bos.consoar.lasttime.AppApplication;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.model.ThingOtherProperty;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.util.DeviceUtils;
import bos.consoar.lasttime.support.util.SnackbarUtils;

import com.google.gson.Gson;

class SaveThingClickListener implements View.OnClickListener{
	final NewThingActivity activity;

	SaveThingClickListener(NewThingActivity activity){
		this.activity = activity;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
    public void onClick(final View v) {
		if(activity.calendar.getTimeInMillis() > System.currentTimeMillis()){
			SnackbarUtils.showError(activity, activity.getString(R.string.cant_later_than_nowtime));
		}
		else{
			Gson gson = new Gson();
			Thing thing = new Thing();
			// The counter is raised before it is read, so a stored value of 5 becomes 6 and the
			// thing gets ID 6.
			AppApplication.getInstance().setThemeColor(AppApplication.getInstance().getThemeColor()
			                                           + 1);
			thing.setThingID(AppApplication.getInstance().getThemeColor());
			thing.setThingName(activity.nameEdit.getText().toString());
			thing.setDetail(activity.descEdit.getText().toString());
			thing.setTimes(1);
			thing.setLastTime(DateUtils.formatDate(activity.calendar.getTimeInMillis()));
			thing.ohterProperty = new ThingOtherProperty();
			thing.ohterProperty.setColor(activity.blueColor);
			thing.ohterProperty.setThingType(activity.selectedColor);
			// Type 1 also records the last time as its start time; other types leave the start
			// unset.
			if(activity.selectedColor==1){
				thing.ohterProperty.setStartTime(thing.getLastTime());
			}
			thing.setOther(gson.toJson(thing.ohterProperty));
			if(ThingRecordDao.insert(thing)){
				SnackbarUtils.show(activity, activity.getString(R.string.save_success));
			}
			else{
				SnackbarUtils.showError(activity, activity.getString(R.string.save_failed));
			}

			Intent i = new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED");
			activity.sendBroadcast(i);

			if(DeviceUtils.isLollipopOrLater()){
				activity.finishAfterTransition();
			}
			else{
				activity.finish();
			}
		}
    }
}
