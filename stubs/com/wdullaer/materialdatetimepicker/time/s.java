// Stand-in for the single-letter name com.wdullaer.materialdatetimepicker.time.s that no served package
// has: a served TimePickerDialog.OnTimeSetListener whose onTimeSet hands on to a.
package com.wdullaer.materialdatetimepicker.time;

public interface s extends TimePickerDialog.OnTimeSetListener {

    void a(RadialPickerLayout view, int hourOfDay, int minute);

    @Override
    default void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        a(view, hourOfDay, minute);
    }
}
