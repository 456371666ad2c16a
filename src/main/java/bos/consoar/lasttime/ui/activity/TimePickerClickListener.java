/*
 * Opens a light 24-hour time picker preset to the current hour and minute, not to any earlier
 * pick, with NewThingActivity itself receiving the chosen time.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class TimePickerClickListener implements View.OnClickListener{
	private final NewThingActivity activity;

	TimePickerClickListener(NewThingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view){
		Calendar calendar = Calendar.getInstance();
		TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(activity, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
		timePickerDialog.setThemeDark(false);
		timePickerDialog.show(activity.getFragmentManager(), "Timepickerdialog");
	}
}
