/*
 * Takes the hour and minute picked in a time-picker dialog and writes them into the owning
 * fragment's endCalendar, then shows them on its endTimeButton. It reaches the fragment through
 * the LastTimeTimeClickListener it was created with.
 */
package bos.consoar.lasttime.ui.fragment;

import android.graphics.Color;

import bos.consoar.lasttime.R;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class LastTimeTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    /**
     * The click listener that opened the picker; its fragment field holds the calendar and the
     * button this listener updates.
     */
    final LastTimeTimeClickListener parent;

    LastTimeTimeSetListener(LastTimeTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Minutes are not zero-padded, so 9 and 5 give "9" + hour + "5" + minute. Only hour and
        // minute change; the date already in endCalendar stays.
        String s = hourOfDay + parent.fragment.getString(R.string.hour) + minute + parent.fragment.getString(R.string.minute);
        parent.fragment.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        parent.fragment.endCalendar.set(Calendar.MINUTE, minute);
        parent.fragment.endTimeButton.setText(s);
        // Any pick turns the text black, and nothing here sets it back.
        parent.fragment.endTimeButton.setTextColor(Color.BLACK);
    }

}
