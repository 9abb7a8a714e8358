/*
 * Handles the positive button of the date dialog: it forwards the picked date to the date-set
 * listener, then keeps only events whose start or end month and year equal the picked ones. Rows
 * are read from the owner's parallel lists by shared index into the fragment's rowItemsProduct,
 * and mAdapter is notified. When nothing matches, the full list is restored and a toast reports no
 * results.
 */
package it.consulting.far.infodent;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.DateFormatSymbols;
import java.util.Locale;

class DatePickerOkListener implements DialogInterface.OnClickListener {
    final DatePickerDialog datePickerDialog;
    final DatePickerDialog.OnDateSetListener datePickerListener;
    final DatePickerClickListener owner;

    DatePickerOkListener(DatePickerClickListener owner, DatePickerDialog datePickerDialog, DatePickerDialog.OnDateSetListener datePickerListener) {
        this.owner = owner;
        this.datePickerDialog = datePickerDialog;
        this.datePickerListener = datePickerListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Set before calling onDateSet because DatePickerSetListener copies the date into the
            // fragment only while this flag is true, and it resets the flag afterward.
            owner.fragment.isOkayClicked = true;
            DatePicker datePicker = datePickerDialog
                    .getDatePicker();
            // The listener given to the constructor is called directly with the picker's current
            // year, zero-based month and day.
            datePickerListener.onDateSet(datePicker,
                    datePicker.getYear(), datePicker
                            .getMonth(), datePicker
                            .getDayOfMonth());

            // getMonth is zero-based and indexes the English month names directly, e.g. 2 gives
            // "March"; the comparison below ignores only case, so stored months must use these
            // names to match.
            String mese = new DateFormatSymbols(Locale.ENGLISH).getMonths()[datePicker.getMonth()];
            Log.i("getmese ", datePicker.getMonth() + " mese " + mese);
            Log.d("getanno", String.valueOf(datePicker.getYear()));

            owner.fragment.rowItemsProduct.clear();
            for (int m = 0; m < owner.titoliProduct.size(); m++) {
                Log.d("annoProduct 1 ", owner.titoliProduct.get(m)+"-"+ owner.annoProduct.get(m)+"-"+ owner.meseProduct.get(m));
                Log.d("annoProduct 1b ", owner.titoliProduct.get(m)+"-"+ owner.annofineProduct.get(m)+"-"+ owner.mesefineProduct.get(m));
                Log.d("annoProduct 2", String.valueOf(datePicker.getYear()) + "-" + mese);
                // && binds tighter than ||, so a row matches when its start month and year both
                // equal the pick, or its end month and year both do; an event from March to May is
                // not matched by April.
                if (owner.meseProduct.get(m).equalsIgnoreCase(mese) && owner.annoProduct.get(m).equalsIgnoreCase(String.valueOf(datePicker.getYear()))
                        || owner.mesefineProduct.get(m).equalsIgnoreCase(mese) && owner.annofineProduct.get(m).equalsIgnoreCase(String.valueOf(datePicker.getYear()))) {
                    Log.i("search==cat", " Ok");
                    newsPageRow item = new newsPageRow(owner.titoliProduct.get(m),
                            owner.meseProduct.get(m), owner.annoProduct.get(m),
                            owner.dataProduct.get(m),

                            owner.testoProduct.get(m),
                            owner.htmlProduct.get(m), "",
                            owner.locationProduct.get(m),
                            owner.bannerProduct.get(m), owner.bannerurlProduct.get(m));
                    owner.fragment.rowItemsProduct.add(item);

                }
            }

            // On an empty result the list is not left blank: every event is shown again and the
            // user is told nothing matched.
            if (owner.fragment.rowItemsProduct.size() > 0) {
                owner.fragment.mAdapter.notifyDataSetChanged();
            }
            else {

                for (int m = 0; m < owner.locationProduct.size(); m++) {
                    newsPageRow item = new newsPageRow(owner.titoliProduct.get(m),
                            owner.meseProduct.get(m),
                            owner.annoProduct.get(m),
                            owner.dataProduct.get(m),
                            owner.testoProduct.get(m),
                            owner.htmlProduct.get(m), " ",
                            owner.locationProduct.get(m),
                            owner.bannerProduct.get(m), owner.bannerurlProduct.get(m)
                    );
                    owner.fragment.rowItemsProduct.add(item);

                }
                owner.fragment.mAdapter.notifyDataSetChanged();
                Toast.makeText(owner.fragment.getActivity(), "No results for your search", Toast.LENGTH_LONG).show();
            }
        }

    }
}
