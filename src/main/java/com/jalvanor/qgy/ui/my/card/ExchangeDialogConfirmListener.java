/*
 * Confirm handler of the exchange prompt. It sends the request through exchangeIntegral, then
 * dismisses the dialog, and the reply arrives later in ExchangeResponseListener.
 */
package com.jalvanor.qgy.ui.my.card;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ExchangeDialogConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final LotteryToIntegralActivity activity;

    ExchangeDialogConfirmListener(LotteryToIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // 确认兑换
        activity.exchangeIntegral();
        sweetAlertDialog.dismiss();

    }
}
