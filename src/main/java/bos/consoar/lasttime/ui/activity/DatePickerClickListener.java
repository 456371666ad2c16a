/*
 * Shows a date picker on NewThingActivity's fragment manager, preset to today's date, with the
 * activity itself receiving the chosen date.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener{
	private final NewThingActivity activity;

	DatePickerClickListener(NewThingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view){
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based and passed as is, matching the zero-based monthOfYear the
		// picker reports back.
		DatePickerDialog.newInstance(activity, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
		                .show(activity.getFragmentManager(), "Datepickerdialog");
	}
}
