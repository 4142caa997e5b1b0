/*
 * Cancel button handler for the delete-address prompt: a click only cancels the dialog, so the
 * address and the edit screen stay as they were.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.hx.create.SweetAlert.SweetAlertDialog;

class CancelDeleteListener implements SweetAlertDialog.OnSweetClickListener {

    final DeleteAddressClickListener parentListener;

    CancelDeleteListener(DeleteAddressClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.cancel();
    }

}
