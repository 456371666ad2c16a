/*
 * Opens a 24-hour time picker (the final true) in the light theme, preset to the hour and minute
 * of the fragment's startCalendar. The result comes back through a new StartTimeSetListener.
 * startCalendar must not be null when the view is clicked.
 */
package bos.consoar.lasttime.ui.fragment;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class StartTimeClickListener implements android.view.View.OnClickListener {

    final ThingsTimeLineFragment fragment;

    StartTimeClickListener(ThingsTimeLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TimePickerDialog tpd = TimePickerDialog.newInstance(new StartTimeSetListener(this), fragment.startCalendar.get(Calendar.HOUR_OF_DAY), fragment.startCalendar.get(Calendar.MINUTE), true);
        tpd.setThemeDark(false);
        tpd.show(fragment.getActivity().getFragmentManager(), "Timepickerdialog");
    }
}
