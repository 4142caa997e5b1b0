/*
 * Cancel handler for a SweetAlertDialog on CardDetailActivity that only cancels the dialog and has
 * no other effect.
 */
package com.jalvanor.qgy.ui.my.card;

import com.hx.create.SweetAlert.SweetAlertDialog;

class DialogCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final CardDetailActivity activity;

    DialogCancelListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.cancel();
    }
}
