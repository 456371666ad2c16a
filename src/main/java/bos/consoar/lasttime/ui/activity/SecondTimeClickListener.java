/*
 * Opens a light-themed 24-hour time picker (the final true argument) preset to endCalendar's hour
 * and minute. The chosen time comes back through a SecondTimeSetListener, which writes it into the
 * same calendar.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class SecondTimeClickListener implements View.OnClickListener {
    final ThingDetailActivity activity;

    SecondTimeClickListener(ThingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TimePickerDialog tpd = TimePickerDialog.newInstance(new SecondTimeSetListener(this), activity.endCalendar.get(Calendar.HOUR_OF_DAY), activity.endCalendar.get(Calendar.MINUTE), true);
        tpd.setThemeDark(false);
        tpd.show(activity.getFragmentManager(), "Timepickerdialog");
    }
}
