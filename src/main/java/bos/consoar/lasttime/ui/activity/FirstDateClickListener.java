/*
 * Opens a date picker preset to the year, month and day in the activity's startCalendar. It passes
 * a FirstDateSetListener linked back to this listener, so the picked date is written into that
 * same calendar.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class FirstDateClickListener implements View.OnClickListener {
    final ThingDetailActivity activity;

     FirstDateClickListener(ThingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DatePickerDialog.newInstance(new FirstDateSetListener(this), activity.startCalendar.get(Calendar.YEAR), activity.startCalendar.get(Calendar.MONTH), activity.startCalendar.get(Calendar.DATE)).show(activity.getFragmentManager(), "Datepickerdialog");
    }
}
