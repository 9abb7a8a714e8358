/*
 * Receives the date chosen in the dialog and copies the year, zero-based month and day into the
 * fragment, but only while isOkayClicked is true; it then clears the flag, so each copy needs a
 * fresh positive click.
 */
package it.consulting.far.infodent;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerClickListener owner;

    DatePickerSetListener(DatePickerClickListener owner) {
        this.owner = owner;
    }

    public void onDateSet(DatePicker view, int selectedYear,
                          int selectedMonth, int selectedDay) {
        if (owner.fragment.isOkayClicked) {
            owner.fragment.yearStr = selectedYear;
            owner.fragment.monthStr = selectedMonth;
            owner.fragment.dayStr = selectedDay;

        }
        owner.fragment.isOkayClicked = false;
    }
}
