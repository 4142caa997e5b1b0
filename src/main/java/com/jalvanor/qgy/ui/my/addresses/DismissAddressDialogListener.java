/*
 * Closes the SweetAlertDialog it is attached to by cancelling it; the click changes no activity
 * state and does not finish the activity.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.hx.create.SweetAlert.SweetAlertDialog;

class DismissAddressDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final AddressListActivity.ConfirmClickListener dialogHandler;

    DismissAddressDialogListener(AddressListActivity.ConfirmClickListener dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
    }
}
