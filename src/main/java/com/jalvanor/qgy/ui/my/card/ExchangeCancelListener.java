/*
 * Cancel button of the exchange-result dialog that only dismisses it, so unlike
 * ExchangeConfirmListener it does not reload the card detail.
 */
package com.jalvanor.qgy.ui.my.card;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ExchangeCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final ExchangeResponseCallback responseCallback;

    ExchangeCancelListener(ExchangeResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
