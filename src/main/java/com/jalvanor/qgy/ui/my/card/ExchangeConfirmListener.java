/*
 * Confirm button of the exchange-result dialog that dismisses it and calls loadCardDetail on the
 * CardDetailActivity, reached through the response callback and its click listener.
 */
package com.jalvanor.qgy.ui.my.card;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ExchangeConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final ExchangeResponseCallback responseCallback;

    ExchangeConfirmListener(ExchangeResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        this.responseCallback.clickListener.activity.loadCardDetail();
    }
}
