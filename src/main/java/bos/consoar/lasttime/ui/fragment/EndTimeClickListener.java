/*
 * Opens a time picker in 24-hour mode with the light theme, preset to the hour and minute of the
 * fragment's endCalendar, and passes the chosen time to an EndTimeSetListener. endCalendar must
 * not be null when the button is clicked.
 */
package bos.consoar.lasttime.ui.fragment;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

final class EndTimeClickListener implements View.OnClickListener {
    final ThingsTimeLineFragment fragment;

    EndTimeClickListener(ThingsTimeLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        TimePickerDialog tpd = TimePickerDialog.newInstance(new EndTimeSetListener(this),
                fragment.endCalendar.get(Calendar.HOUR_OF_DAY),
                fragment.endCalendar.get(Calendar.MINUTE),
                true
        );
        tpd.setThemeDark(false);
        tpd.show(fragment.getActivity().getFragmentManager(), "Timepickerdialog");
    }
}
