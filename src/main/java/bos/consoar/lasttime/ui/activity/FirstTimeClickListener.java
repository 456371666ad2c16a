/*
 * Opens a light-themed 24-hour time picker (the final true argument) preset to startCalendar's
 * hour and minute. The chosen time comes back through a FirstTimeSetListener, which writes it into
 * the same calendar.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class FirstTimeClickListener implements View.OnClickListener {
    final ThingDetailActivity activity;

     FirstTimeClickListener(ThingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TimePickerDialog tpd = TimePickerDialog.newInstance(new FirstTimeSetListener(this), activity.startCalendar.get(Calendar.HOUR_OF_DAY), activity.startCalendar.get(Calendar.MINUTE), true);
        tpd.setThemeDark(false);
        tpd.show(activity.getFragmentManager(), "Timepickerdialog");
    }
}
