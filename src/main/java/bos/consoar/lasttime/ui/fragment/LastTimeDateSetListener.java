/*
 * Stores the date picked in the point-event dialog into the fragment's endCalendar, the value
 * EditSaveCallback validates and saves, and shows it on endDateButton, which showEditDialog binds
 * to that dialog's date button. The time of day in endCalendar is kept.
 */
package bos.consoar.lasttime.ui.fragment;

import android.graphics.Color;

import bos.consoar.lasttime.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

final class LastTimeDateSetListener implements DatePickerDialog.OnDateSetListener {
    final LastTimeDateClickListener parent;

    LastTimeDateSetListener(LastTimeDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(final DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
        parent.fragment.endCalendar.set(Calendar.YEAR, year);
        parent.fragment.endCalendar.set(Calendar.MONTH, monthOfYear);
        parent.fragment.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String yearStr = year + parent.fragment.getString(R.string.year);
        // monthOfYear is zero-based, hence the + 1 for display.
        String monthStr = (monthOfYear + 1) + parent.fragment.getString(R.string.month);
        String dayStr = dayOfMonth + parent.fragment.getString(R.string.day);
        parent.fragment.endDateButton.setText(yearStr + monthStr + dayStr);
        parent.fragment.endDateButton.setTextColor(Color.BLACK);//#ff000000
    }
}
