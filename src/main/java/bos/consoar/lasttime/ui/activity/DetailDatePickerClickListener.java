/*
 * Opens a date picker preset to the date already held in the activity's endCalendar, so reopening
 * shows the last pick. DetailDateSetListener writes the chosen date back through this listener's
 * activity field.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class DetailDatePickerClickListener implements View.OnClickListener{

	final ThingDetailActivity activity;

	DetailDatePickerClickListener(ThingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		DatePickerDialog.newInstance(new DetailDateSetListener(this), activity.endCalendar.get(Calendar.YEAR), activity.endCalendar.get(Calendar.MONTH), activity.endCalendar.get(Calendar.DAY_OF_MONTH))
		                .show(activity.getFragmentManager(), "Datepickerdialog");
	}
}
