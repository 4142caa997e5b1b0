/*
 * Listener that LotteryToIntegralActivity.exchangeLottery passes to CardService.exchangeTicket.
 * onResponse casts the reply to CommontResponseEntity and hands it to handleExchangeResult.
 */
package com.jalvanor.qgy.ui.my.card;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class LotteryExchangeResponseListener implements BaseRequest.ResponseListener {
    final LotteryToIntegralActivity activity;

    LotteryExchangeResponseListener(LotteryToIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A reply of any other type throws ClassCastException here.
        handleExchangeResult((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void handleExchangeResult(CommontResponseEntity entity) {

    }
}
