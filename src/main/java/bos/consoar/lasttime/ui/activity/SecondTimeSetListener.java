/*
 * Writes the hour and minute picked in the time dialog into the activity's endCalendar and shows
 * them on endTimeButton in black text.
 */
package bos.consoar.lasttime.ui.activity;

import android.graphics.Color;

import bos.consoar.lasttime.R;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class SecondTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SecondTimeClickListener parentListener;

     SecondTimeSetListener(SecondTimeClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int h, int m) {
        // Neither number is zero-padded: h = 9, m = 5 gives 9, the hour string, 5, the minute
        // string.
        String timeBth = h + parentListener.activity.getString(R.string.hour) + m + parentListener.activity.getString(R.string.minute);
        parentListener.activity.endCalendar.set(Calendar.HOUR_OF_DAY, h);
        parentListener.activity.endCalendar.set(Calendar.MINUTE, m);
        parentListener.activity.endTimeButton.setText(timeBth);
        parentListener.activity.endTimeButton.setTextColor(Color.BLACK);
    }
}
