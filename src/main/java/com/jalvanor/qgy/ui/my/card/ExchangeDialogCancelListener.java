/*
 * Cancel handler of the exchange prompt in LotteryToIntegralActivity. It only dismisses the
 * dialog, leaving the entered values and the balance unchanged.
 */
package com.jalvanor.qgy.ui.my.card;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ExchangeDialogCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final LotteryToIntegralActivity activity;

    ExchangeDialogCancelListener(LotteryToIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
