/*
 * Closes the given dialog on tap. The adapter wires it to the cancel text of the coin-transfer
 * prompt, so cancelling sends no request.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final OrderExpandableAdapter outer;
    final Dialog                    dialog;

    CancelDialogListener(OrderExpandableAdapter outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
