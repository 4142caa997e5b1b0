/*
 * Click listener that dismisses the dialog passed to its constructor each time the view it is
 * attached to is clicked.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final OrderDetailExpandableAdapter adapter;
    final Dialog dialog;

    CloseDialogListener(OrderDetailExpandableAdapter orderExpandableAdapter2, Dialog dialog) {
        this.adapter = orderExpandableAdapter2;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing only closes this dialog; the adapter's data and list are left as they were.
        dialog.dismiss();
    }
}
