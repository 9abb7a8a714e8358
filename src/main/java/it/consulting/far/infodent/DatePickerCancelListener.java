/*
 * Handles the negative button of the date dialog: it cancels the dialog, clears the fragment's
 * isOkayClicked flag, and refills the fragment's rowItemsProduct with one row per index of the
 * owner's parallel event lists. It then tells mAdapter to redraw, so cancelling brings back the
 * full list.
 */
package it.consulting.far.infodent;

import android.content.DialogInterface;

class DatePickerCancelListener implements DialogInterface.OnClickListener {
    final DatePickerClickListener owner;

    DatePickerCancelListener(DatePickerClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.cancel();
            // Cleared so DatePickerSetListener will not copy a date into the fragment until a
            // positive click sets the flag again.
            owner.fragment.isOkayClicked = false;
            owner.fragment.rowItemsProduct.clear();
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
        }

    }
}
