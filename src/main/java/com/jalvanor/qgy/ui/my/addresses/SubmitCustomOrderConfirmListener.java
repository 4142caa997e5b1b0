/*
 * Confirm handler that submits a custom order without checking any activity field first, then
 * cancels the dialog and finishes AddressListActivity, in that order.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.hx.create.SweetAlert.SweetAlertDialog;

class SubmitCustomOrderConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    final AddressListActivity.ConfirmClickListener dialogHandler;

    SubmitCustomOrderConfirmListener(AddressListActivity.ConfirmClickListener dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialogHandler.activity.submitCustomOrder();
        sweetAlertDialog.cancel();
        dialogHandler.activity.finish();
    }

}
