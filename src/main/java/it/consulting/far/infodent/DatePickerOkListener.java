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
            // The flag must be set before onDateSet is called, because the set listener stores the
            // picked date only while the flag is true, and then clears it.
            owner.this$0.isOkayClicked = true;
            DatePicker datePicker = datePickerDialog
                    .getDatePicker();
            datePickerListener.onDateSet(datePicker,
                    datePicker.getYear(), datePicker
                            .getMonth(), datePicker
                            .getDayOfMonth());

            // The picker's month index runs from 0 to 11 and maps to an English full month name,
            // for example 2 gives "March". This matches the stored mese values when compared
            // ignoring case.
            String mese = new DateFormatSymbols(Locale.ENGLISH).getMonths()[datePicker.getMonth()];
            Log.i("getmese ", datePicker.getMonth() + " mese " + mese);
            Log.d("getanno", String.valueOf(datePicker.getYear()));

            owner.this$0.rowItemsProduct.clear();
            for (int m = 0; m < owner.val$titoliProduct.size(); m++) {
                Log.d("annoProduct 1 ", owner.val$titoliProduct.get(m)+"-"+ owner.val$annoProduct.get(m)+"-"+ owner.val$meseProduct.get(m));
                Log.d("annoProduct 1b ", owner.val$titoliProduct.get(m)+"-"+ owner.val$annofineProduct.get(m)+"-"+ owner.val$mesefineProduct.get(m));
                Log.d("annoProduct 2", String.valueOf(datePicker.getYear()) + "-" + mese);
                // && binds tighter than ||, so an event matches when its start month and year, or
                // its end month and year, equal the picked month and year.
                if (owner.val$meseProduct.get(m).equalsIgnoreCase(mese) && owner.val$annoProduct.get(m).equalsIgnoreCase(String.valueOf(datePicker.getYear()))
                        || owner.val$mesefineProduct.get(m).equalsIgnoreCase(mese) && owner.val$annofineProduct.get(m).equalsIgnoreCase(String.valueOf(datePicker.getYear()))) {
                    Log.i("search==cat", " Ok");
                    newsPageRow item = new newsPageRow(owner.val$titoliProduct.get(m),
                            owner.val$meseProduct.get(m), owner.val$annoProduct.get(m),
                            owner.val$dataProduct.get(m),

                            owner.val$testoProduct.get(m),
                            owner.val$htmlProduct.get(m), "",
                            owner.val$locationProduct.get(m),
                            owner.val$bannerProduct.get(m), owner.val$bannerurlProduct.get(m));
                    owner.this$0.rowItemsProduct.add(item);

                }
            }

            // When no event matches, the full list is restored and a toast reports no results, so
            // the list is never left empty by this filter.
            if (owner.this$0.rowItemsProduct.size() > 0) {
                owner.this$0.mAdapter.notifyDataSetChanged();
            }
            else {

                for (int m = 0; m < owner.val$locationProduct.size(); m++) {
                    newsPageRow item = new newsPageRow(owner.val$titoliProduct.get(m),
                            owner.val$meseProduct.get(m),
                            owner.val$annoProduct.get(m),
                            owner.val$dataProduct.get(m),
                            owner.val$testoProduct.get(m),
                            owner.val$htmlProduct.get(m), " ",
                            owner.val$locationProduct.get(m),
                            owner.val$bannerProduct.get(m), owner.val$bannerurlProduct.get(m)
                    );
                    owner.this$0.rowItemsProduct.add(item);

                }
                owner.this$0.mAdapter.notifyDataSetChanged();
                Toast.makeText(owner.this$0.getActivity(), "No results for your search", Toast.LENGTH_LONG).show();
            }
        }

    }
}
