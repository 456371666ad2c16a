/*
 * Opens a date picker preset to the year, month and day in the activity's endCalendar. It passes a
 * SecondDateSetListener linked back to this listener, so the picked date is written into that same
 * calendar.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class SecondDateClickListener implements View.OnClickListener {
    final ThingDetailActivity activity;

     SecondDateClickListener(ThingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DatePickerDialog.newInstance(new SecondDateSetListener(this), activity.endCalendar.get(Calendar.YEAR), activity.endCalendar.get(Calendar.MONTH), activity.endCalendar.get(Calendar.DATE)).show(activity.getFragmentManager(), "Datepickerdialog");
    }
}
