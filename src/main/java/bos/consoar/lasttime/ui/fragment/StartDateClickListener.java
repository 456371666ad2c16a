/*
 * Opens a date picker preset to the year, month and day held in the fragment's startCalendar. The
 * chosen date comes back through a new StartDateSetListener, which writes it into startCalendar
 * and the start date button. startCalendar must not be null when the view is clicked.
 */
package bos.consoar.lasttime.ui.fragment;

import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class StartDateClickListener implements View.OnClickListener {

    final ThingsTimeLineFragment fragment;

    StartDateClickListener(ThingsTimeLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dpd = DatePickerDialog.newInstance(new StartDateSetListener(this), fragment.startCalendar.get(Calendar.YEAR), fragment.startCalendar.get(Calendar.MONTH), fragment.startCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.show(fragment.getActivity().getFragmentManager(), "Datepickerdialog");
    }
}
