/*
 * Writes the picked hour and minute into the fragment's endCalendar and shows them on the end-time
 * button in black. Seconds and milliseconds in endCalendar are left as they were.
 */
package bos.consoar.lasttime.ui.fragment;

import android.graphics.Color;

import bos.consoar.lasttime.R;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EndTimeClickListener parent;

    EndTimeSetListener(EndTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeSet(final RadialPickerLayout view, final int hourOfDay, final int minute) {
        // Numbers are not padded: hour 7 and minute 5 give "7", the hour text, "5", the minute
        // text.
        String hourStr = hourOfDay + parent.fragment.getString(R.string.hour);
        String minuteStr = minute + parent.fragment.getString(R.string.minute);
        parent.fragment.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        parent.fragment.endCalendar.set(Calendar.MINUTE, minute);
        parent.fragment.endTimeButton.setText(hourStr + minuteStr);
        parent.fragment.endTimeButton.setTextColor(Color.BLACK);//#ff000000
    }

}
