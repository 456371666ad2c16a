package bos.consoar.lasttime.ui.fragment;

import android.graphics.Color;

import bos.consoar.lasttime.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final StartDateClickListener parent;

    StartDateSetListener(StartDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, like Calendar.MONTH, and is stored as is. The label adds one,
        // so monthOfYear = 0 shows as month 1. The time of day is left unchanged.
        parent.fragment.startCalendar.set(Calendar.YEAR, year);
        parent.fragment.startCalendar.set(Calendar.MONTH, monthOfYear);
        parent.fragment.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String s = year + parent.fragment.getString(R.string.year) + (monthOfYear + 1) + parent.fragment.getString(R.string.month) + dayOfMonth + parent.fragment.getString(R.string.day);
        parent.fragment.startDateButton.setText(s);
        parent.fragment.startDateButton.setTextColor(Color.BLACK);
    }

}
