/*
 * Handles the close icon of the full-screen game currency dialog that
 * OrderDetailExpandableAdapter.showGameCurrencyDialog opens. Each dialog gets its own instance,
 * and a tap acts only on the dialog it was given.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog; does nothing if it is null or already hidden.
 */
class OrderDetailDismissListener implements View.OnClickListener {
    final OrderDetailExpandableAdapter adapter;
    final Dialog dialog;

    OrderDetailDismissListener(OrderDetailExpandableAdapter orderExpandableAdapter2, Dialog dialog) {
        this.adapter = orderExpandableAdapter2;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
