/*
 * Confirm handler that submits a goods exchange with the activity's remark and address id, then
 * cancels the dialog and finishes the activity.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ConfirmSubmitFinishListener implements SweetAlertDialog.OnSweetClickListener {

    final AddressListActivity.ConfirmClickListener dialogHandler;

    ConfirmSubmitFinishListener(AddressListActivity.ConfirmClickListener dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Both the integral count and amount must be non-null and non-empty; otherwise the click
        // does nothing and the dialog stays open.
        if (dialogHandler.activity.integralNum != null && !dialogHandler.activity.integralNum.equals("")
                && dialogHandler.activity.integralAmount != null && !dialogHandler.activity.integralAmount.equals("")) {
            dialogHandler.activity.exchangeGoods(dialogHandler.activity.userRemark,dialogHandler.activity.addressId);
            sweetAlertDialog.cancel();
            dialogHandler.activity.finish();
        }
    }
}
