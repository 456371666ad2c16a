/*
 * Opens a 24-hour time picker preset to the hour and minute held in the fragment's endCalendar.
 * The chosen time goes to a LastTimeTimeSetListener built around this click listener, through
 * which the fragment stays reachable.
 */
package bos.consoar.lasttime.ui.fragment;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class LastTimeTimeClickListener implements View.OnClickListener {

    final ThingsTimeLineFragment fragment;

    LastTimeTimeClickListener(ThingsTimeLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reads the current hour and minute from endCalendar, so endCalendar must be non-null
        // whenever this button can be clicked.
        TimePickerDialog tpd = TimePickerDialog.newInstance(new LastTimeTimeSetListener(this), fragment.endCalendar.get(Calendar.HOUR_OF_DAY), fragment.endCalendar.get(Calendar.MINUTE), true);
        // Uses the light theme and is shown on the activity's fragment manager under the tag
        // "Timepickerdialog".
        tpd.setThemeDark(false);
        tpd.show(fragment.getActivity().getFragmentManager(), "Timepickerdialog");
    }
}
