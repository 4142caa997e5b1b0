/*
 * Confirm handler that submits the order for the activity's uuids, address id, remark and integral
 * count, then cancels the dialog and finishes the activity.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.hx.create.SweetAlert.SweetAlertDialog;

class SaveRemarkConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    final AddressListActivity.ConfirmClickListener dialogHandler;

    SaveRemarkConfirmListener(AddressListActivity.ConfirmClickListener dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // A null or empty integral count makes the click do nothing, leaving the dialog open.
        if (dialogHandler.activity.integralNum != null && !dialogHandler.activity.integralNum.equals("")) {
            dialogHandler.activity.submitOrder(dialogHandler.activity.uuids, dialogHandler.activity.addressId, dialogHandler.activity.userRemark, dialogHandler.activity.integralNum);
            sweetAlertDialog.cancel();
            dialogHandler.activity.finish();
        }
    }
}
