/*
 * Cancel handler: the click only cancels the SweetAlertDialog, so unlike the confirm listeners it
 * submits nothing and keeps the activity open.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ConfirmCancelListener implements SweetAlertDialog.OnSweetClickListener {

    final AddressListActivity.ConfirmClickListener dialogHandler;

    ConfirmCancelListener(AddressListActivity.ConfirmClickListener dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
    }
}
