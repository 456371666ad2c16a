/*
 * Receives the date picked in the dialog that FirstDateClickListener opened and copies it into the
 * activity's startCalendar, leaving the time fields as they were. It then shows the date on
 * startDateButton in black text.
 */
package bos.consoar.lasttime.ui.activity;

import android.graphics.Color;

import bos.consoar.lasttime.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class FirstDateSetListener implements DatePickerDialog.OnDateSetListener {
    final FirstDateClickListener parentListener;

     FirstDateSetListener( FirstDateClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int y, int m, int d) {
        parentListener.activity.startCalendar.set(Calendar.YEAR, y);
        parentListener.activity.startCalendar.set(Calendar.MONTH, m);
        parentListener.activity.startCalendar.set(Calendar.DATE, d);
        // The picker's month is zero-based like Calendar.MONTH, so one is added for display: m = 0
        // is shown as 1, followed by the month string.
        String dateBth = y + parentListener.activity.getString(R.string.year) + (m + 1) + parentListener.activity.getString(R.string.month) + d + parentListener.activity.getString(R.string.day);
        parentListener.activity.startDateButton.setText(dateBth);
        parentListener.activity.startDateButton.setTextColor(Color.BLACK);
    }
}
