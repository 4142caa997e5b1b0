/*
 * Receives the reply to LotteryToIntegralActivity.exchangeIntegral. On code "1" it lowers the
 * activity's balance by the exchanged amount, shows the new value, and opens a two-button dialog
 * whose handlers set the activity result. Any other code, a null one included, shows the server
 * message as a long toast.
 */
package com.jalvanor.qgy.ui.my.card;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.hx.create.SweetAlert.SweetAlertDialog;

class ExchangeResponseListener implements BaseRequest.ResponseListener {
    final LotteryToIntegralActivity activity;

    ExchangeResponseListener(LotteryToIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleExchangeResult((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void handleExchangeResult(CommontResponseEntity entity) {
        if ("1".equals(entity.getCode())) {
            // The amount is read again from mIntegralText, the field that exchangeIntegral sent. A
            // balance of 500 and an amount of 120 leave 380 in mIntegralCount.
            activity.integralBalance = activity.integralBalance - Integer.parseInt(activity.mIntegralText.getText().toString());
            activity.mIntegralCount.setText(activity.integralBalance + "");
            SweetAlertDialog dialog = new SweetAlertDialog(activity, 3);
            dialog.setTitleText(activity.getString(R.string.ts))
                    .setContentText(activity.mLotteryText.getText().toString() + activity.getString(R.string.jfydrndzh))
                    .setConfirmText(activity.getString(R.string.ck))
                    .setCancelText(activity.getString(R.string.qr));
            // The button labelled R.string.ck closes the screen with result 1. The one labelled
            // R.string.qr sets RESULT_OK with the new balance and keeps the screen open.
            dialog.setConfirmClickListener(new ExchangeSuccessConfirmListener(this));
            dialog.setCancelClickListener(new ExchangeSuccessCancelListener(this));
            dialog.show();
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_LONG);
        }
    }
}
