/*
 * Cancel handler of the exchange success dialog. It records RESULT_OK with the updated balance, as
 * a string under CardListActivity.ITEM_KEY, and dismisses the dialog without finishing. The caller
 * therefore gets that result only when the activity later finishes.
 */
package com.jalvanor.qgy.ui.my.card;

import android.app.Activity;
import android.content.Intent;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ExchangeSuccessCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final ExchangeResponseListener exchangeResponse;

    ExchangeSuccessCancelListener(ExchangeResponseListener exchangeResponse) {
        this.exchangeResponse = exchangeResponse;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        Intent intent = new Intent();
        intent.putExtra(CardListActivity.ITEM_KEY, exchangeResponse.activity.integralBalance + "");
        exchangeResponse.activity.setResult(Activity.RESULT_OK, intent);
        sweetAlertDialog.dismiss();

    }
}
