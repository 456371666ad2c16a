/*
 * Stores a picked hour and minute in ThingDetailActivity's endCalendar and shows them on
 * endTimeButton in black; the date fields and seconds are left untouched.
 */
package bos.consoar.lasttime.ui.activity;

import android.graphics.Color;

import bos.consoar.lasttime.R;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class DetailTimeSetListener implements TimePickerDialog.OnTimeSetListener{

	final DetailTimePickerClickListener listener;

	DetailTimeSetListener(DetailTimePickerClickListener listener){
		this.listener = listener;
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute){
		// Minutes are not zero-padded: hour 9 and minute 5 show as 9, hour label, 5, minute label.
		String text = hourOfDay + listener.activity.getString(R.string.hour) + minute + listener.activity
				.getString(R.string.minute);
		listener.activity.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		listener.activity.endCalendar.set(Calendar.MINUTE, minute);
		listener.activity.endTimeButton.setText(text);
		listener.activity.endTimeButton.setTextColor(Color.BLACK);
	}
}
