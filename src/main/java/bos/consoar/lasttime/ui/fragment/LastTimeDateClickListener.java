/*
 * Opens a date picker for the point-event dialog's date button, preset to the date in the
 * fragment's endCalendar, which showEditDialog sets from the record's last time; the chosen date
 * goes to a LastTimeDateSetListener.
 */
package bos.consoar.lasttime.ui.fragment;

import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

final class LastTimeDateClickListener implements View.OnClickListener {
    final ThingsTimeLineFragment fragment;

    LastTimeDateClickListener(ThingsTimeLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        final DatePickerDialog dpd = DatePickerDialog.newInstance(new LastTimeDateSetListener(this),
                fragment.endCalendar.get(Calendar.YEAR),
                fragment.endCalendar.get(Calendar.MONTH),
                fragment.endCalendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(fragment.getActivity().getFragmentManager(), "Datepickerdialog");
    }
}
