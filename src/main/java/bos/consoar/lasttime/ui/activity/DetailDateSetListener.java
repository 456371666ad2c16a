/*
 * Copies a picked date into ThingDetailActivity's endCalendar and shows it on endDateButton in
 * black, leaving the hour and minute fields of the calendar as they were.
 */
package bos.consoar.lasttime.ui.activity;

import android.graphics.Color;

import bos.consoar.lasttime.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class DetailDateSetListener implements DatePickerDialog.OnDateSetListener{
	final DetailDatePickerClickListener listener;

	DetailDateSetListener(DetailDatePickerClickListener listener){
		this.listener = listener;
	}
	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth){
		listener.activity.endCalendar.set(Calendar.YEAR, year);
		listener.activity.endCalendar.set(Calendar.MONTH, monthOfYear);
		listener.activity.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// monthOfYear is zero-based, so it is shown plus one: month 0 appears as 1 and month 11 as
		// 12, each part followed by its localized label.
		String text = year + listener.activity.getString(R.string.year) + (monthOfYear + 1) + listener.activity.getString(R.string.month) + dayOfMonth + listener.activity.getString(R.string.day);
		listener.activity.endDateButton.setText(text);
		listener.activity.endDateButton.setTextColor(Color.BLACK);
	}
}
