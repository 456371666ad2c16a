/*
 * Opens a light-themed 24-hour time picker preset to endCalendar's hour and minute, and routes the
 * result to DetailTimeSetListener, which writes into the same calendar.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class DetailTimePickerClickListener implements View.OnClickListener{

	final ThingDetailActivity activity;

	DetailTimePickerClickListener(ThingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		// The final true selects 24-hour mode, so the reported hourOfDay runs from 0 to 23.
		TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new DetailTimeSetListener(this),
		                                                       activity.endCalendar.get(Calendar.HOUR_OF_DAY), activity.endCalendar.get(Calendar.MINUTE), true);
		timePickerDialog.setThemeDark(false);
		timePickerDialog.show(activity.getFragmentManager(), "Timepickerdialog");
	}
}
