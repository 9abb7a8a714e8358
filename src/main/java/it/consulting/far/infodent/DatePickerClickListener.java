package it.consulting.far.infodent;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;
import java.util.List;

/**
 * Opens the events page's date picker. It carries the page and its parallel lists, under the
 * names that the DatePicker listeners read.
 */
class DatePickerClickListener implements View.OnClickListener {
    final eventsPageFragment this$0;
    final List<String> val$titoliProduct, val$meseProduct, val$annoProduct, val$mesefineProduct, val$annofineProduct,
            val$dataProduct, val$testoProduct, val$htmlProduct, val$locationProduct, val$bannerProduct, val$bannerurlProduct;

    DatePickerClickListener(eventsPageFragment fragment, List<String> titoliProduct, List<String> meseProduct, List<String> annoProduct,
                            List<String> mesefineProduct, List<String> annofineProduct, List<String> dataProduct, List<String> testoProduct,
                            List<String> htmlProduct, List<String> locationProduct, List<String> bannerProduct, List<String> bannerurlProduct) {
        this$0 = fragment;
        val$titoliProduct = titoliProduct;
        val$meseProduct = meseProduct;
        val$annoProduct = annoProduct;
        val$mesefineProduct = mesefineProduct;
        val$annofineProduct = annofineProduct;
        val$dataProduct = dataProduct;
        val$testoProduct = testoProduct;
        val$htmlProduct = htmlProduct;
        val$locationProduct = locationProduct;
        val$bannerProduct = bannerProduct;
        val$bannerurlProduct = bannerurlProduct;
    }

    public void onClick(View v) {
        Calendar cal = Calendar.getInstance();
        DatePickerSetListener datePickerListener = new DatePickerSetListener(this);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this$0.getActivity(), datePickerListener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DatePickerOkListener(this, datePickerDialog, datePickerListener));
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DatePickerCancelListener(this));
        datePickerDialog.show();
    }
}
