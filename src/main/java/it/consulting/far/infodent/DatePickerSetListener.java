package it.consulting.far.infodent;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * The picked date is stored only after OK has set isOkayClicked. The flag is then cleared, so a
 * plain dismiss stores nothing.
 */
class DatePickerSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerClickListener owner;

    DatePickerSetListener(DatePickerClickListener owner) {
        this.owner = owner;
    }

    public void onDateSet(DatePicker view, int selectedYear,
                          int selectedMonth, int selectedDay) {
        if (owner.this$0.isOkayClicked) {
            owner.this$0.yearStr = selectedYear;
            owner.this$0.monthStr = selectedMonth;
            owner.this$0.dayStr = selectedDay;

        }
        owner.this$0.isOkayClicked = false;
    }
}
