// Stand-in for the single-letter name com.wdullaer.materialdatetimepicker.date.e that no served package
// has: a served DatePickerDialog.OnDateSetListener whose onDateSet hands on to a.
package com.wdullaer.materialdatetimepicker.date;

public interface e extends DatePickerDialog.OnDateSetListener {

    void a(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);

    @Override
    default void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        a(dialog, year, monthOfYear, dayOfMonth);
    }
}
