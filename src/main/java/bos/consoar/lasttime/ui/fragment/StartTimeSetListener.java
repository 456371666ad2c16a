/*
 * Writes the hour and minute chosen in the time picker into the fragment's startCalendar, leaving
 * its date untouched, and shows them on the start time button in black.
 */
package bos.consoar.lasttime.ui.fragment;

import android.graphics.Color;

import bos.consoar.lasttime.R;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final StartTimeClickListener parent;

    StartTimeSetListener(StartTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Numbers are not zero-padded, so 9 and 5 give 9, the hour label, 5, then the minute
        // label.
        String s = hourOfDay + parent.fragment.getString(R.string.hour) + minute + parent.fragment.getString(R.string.minute);
        parent.fragment.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        parent.fragment.startCalendar.set(Calendar.MINUTE, minute);
        parent.fragment.startTimeButton.setText(s);
        parent.fragment.startTimeButton.setTextColor(Color.BLACK);
    }

}
