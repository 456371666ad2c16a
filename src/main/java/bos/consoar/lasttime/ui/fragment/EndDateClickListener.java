/*
 * Opens a date picker preset to the year, month and day in the fragment's endCalendar and hands
 * the chosen date to an EndDateSetListener. endCalendar must be set, which showDurationDialog
 * ensures by disabling the button when it is null.
 */
package bos.consoar.lasttime.ui.fragment;

import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

final class EndDateClickListener implements View.OnClickListener {
    final ThingsTimeLineFragment fragment;

    EndDateClickListener(ThingsTimeLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        final DatePickerDialog dpd = DatePickerDialog.newInstance(new EndDateSetListener(this),
                fragment.endCalendar.get(Calendar.YEAR),
                fragment.endCalendar.get(Calendar.MONTH),
                fragment.endCalendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(fragment.getActivity().getFragmentManager(), "Datepickerdialog");
    }
}
