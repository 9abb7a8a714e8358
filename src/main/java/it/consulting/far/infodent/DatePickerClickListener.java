/*
 * Opens a date picker dialog set to today each time the events page's control is tapped. The
 * listener keeps the page and eleven lists handed to it, and passes itself to the three dialog
 * listeners it creates: a set listener for the picked date, an OK button that also gets the dialog
 * and that set listener, and a Cancel button. Each tap builds a new dialog and new listeners, so
 * only the page and its lists carry over between taps.
 */
package it.consulting.far.infodent;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;
import java.util.List;

/**
 * Opens the events page's date picker. It carries the page and its parallel lists, which the
 * DatePicker listeners read.
 */
class DatePickerClickListener implements View.OnClickListener {
    final eventsPageFragment fragment;
    /**
     * These are held by reference, not copied, so the dialog listeners see the page's lists as
     * they stand when a button is pressed.
     */
    final List<String> titoliProduct, meseProduct, annoProduct, mesefineProduct, annofineProduct,
            dataProduct, testoProduct, htmlProduct, locationProduct, bannerProduct, bannerurlProduct;

    DatePickerClickListener(eventsPageFragment fragment, List<String> titoliProduct, List<String> meseProduct, List<String> annoProduct,
                            List<String> mesefineProduct, List<String> annofineProduct, List<String> dataProduct, List<String> testoProduct,
                            List<String> htmlProduct, List<String> locationProduct, List<String> bannerProduct, List<String> bannerurlProduct) {
        this.fragment = fragment;
        this.titoliProduct = titoliProduct;
        this.meseProduct = meseProduct;
        this.annoProduct = annoProduct;
        this.mesefineProduct = mesefineProduct;
        this.annofineProduct = annofineProduct;
        this.dataProduct = dataProduct;
        this.testoProduct = testoProduct;
        this.htmlProduct = htmlProduct;
        this.locationProduct = locationProduct;
        this.bannerProduct = bannerProduct;
        this.bannerurlProduct = bannerurlProduct;
    }

    public void onClick(View v) {
        Calendar cal = Calendar.getInstance();
        DatePickerSetListener datePickerListener = new DatePickerSetListener(this);
        // Calendar.MONTH is zero-based, which is what the dialog expects, so today's date opens
        // preselected.
        DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(), datePickerListener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // These replace the dialog's own buttons, so an OK goes through DatePickerOkListener. That
        // listener holds the dialog and the set listener, to read and pass on the picked date.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DatePickerOkListener(this, datePickerDialog, datePickerListener));
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DatePickerCancelListener(this));
        datePickerDialog.show();
    }
}
