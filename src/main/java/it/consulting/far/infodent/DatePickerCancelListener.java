package it.consulting.far.infodent;

import android.content.DialogInterface;

class DatePickerCancelListener implements DialogInterface.OnClickListener {
    final DatePickerClickListener owner;

    DatePickerCancelListener(DatePickerClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Only the negative button acts. It clears the pending OK flag and refills the shared row
        // list with every event, dropping any active filter.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.cancel();
            owner.this$0.isOkayClicked = false;
            owner.this$0.rowItemsProduct.clear();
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
        }

    }
}
