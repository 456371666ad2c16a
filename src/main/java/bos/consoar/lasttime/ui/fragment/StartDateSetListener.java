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
    public void onDateSet(DatePickerDialog datepickerdialog, int i, int j, int k) {
        // The month j is zero-based, like Calendar.MONTH, and is stored as is. The label adds one,
        // so j = 0 shows as month 1. The time of day is left unchanged.
        parent.fragment.startCalendar.set(Calendar.YEAR, i);
        parent.fragment.startCalendar.set(Calendar.MONTH, j);
        parent.fragment.startCalendar.set(Calendar.DAY_OF_MONTH, k);
        String s = i + parent.fragment.getString(R.string.year) + (j + 1) + parent.fragment.getString(R.string.month) + k + parent.fragment.getString(R.string.day);
        parent.fragment.startDateButton.setText(s);
        parent.fragment.startDateButton.setTextColor(Color.BLACK);
    }

}
