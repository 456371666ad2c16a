/*
 * Receives the date picked in the dialog that SecondDateClickListener opened and copies it into
 * the activity's endCalendar, leaving the time fields as they were. It then shows the date on
 * endDateButton in black text.
 */
package bos.consoar.lasttime.ui.activity;

import android.graphics.Color;

import bos.consoar.lasttime.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class SecondDateSetListener implements DatePickerDialog.OnDateSetListener {
    final SecondDateClickListener parentListener;

    SecondDateSetListener(SecondDateClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int y, int m, int d) {
        parentListener.activity.endCalendar.set(Calendar.YEAR, y);
        parentListener.activity.endCalendar.set(Calendar.MONTH, m);
        parentListener.activity.endCalendar.set(Calendar.DATE, d);
        // The picker's month is zero-based like Calendar.MONTH, so one is added for display: m = 0
        // is shown as 1, followed by the month string.
        String dateBth = y + parentListener.activity.getString(R.string.year) + (m + 1) + parentListener.activity.getString(R.string.month) + d + parentListener.activity.getString(R.string.day);
        parentListener.activity.endDateButton.setText(dateBth);
        parentListener.activity.endDateButton.setTextColor(Color.BLACK);
    }
}
