/*
 * Confirm handler of the exchange success dialog. It sets result code 1, which
 * CardListActivity.onActivityResult treats as a request to close itself, then dismisses the dialog
 * and finishes the activity.
 */
package com.jalvanor.qgy.ui.my.card;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ExchangeSuccessConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final ExchangeResponseListener exchangeResponse;

    ExchangeSuccessConfirmListener(ExchangeResponseListener exchangeResponse) {
        this.exchangeResponse = exchangeResponse;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        exchangeResponse.activity.setResult(1);
        sweetAlertDialog.dismiss();
        exchangeResponse.activity.finish();

    }
}
