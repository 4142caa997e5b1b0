/*
 * Handles the server reply to a coin-into-card request for an order detail in
 * OrderDetailExpandableAdapter. A code of "1" updates the adapter's currentDetail, broadcasts
 * save_coin_finish and refreshes the list, while any other code only shows the server message. The
 * detail it changes is whichever one GameCurrencyClickListener stored last, so that click must
 * come before the reply.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CoinIntoCardEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class CoinIntoCardCallback implements BaseRequest.ResponseListener {
    final OrderDetailExpandableAdapter adapter;

    CoinIntoCardCallback(OrderDetailExpandableAdapter orderExpandableAdapter2) {
        this.adapter = orderExpandableAdapter2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes the request parses into CoinIntoCardEntity; any other type throws
        // ClassCastException here, outside handleResult's try.
        handleResult((CoinIntoCardEntity) o);
    }

    public void handleResult(CoinIntoCardEntity coinIntoCardEntity) {
        try {
            // With the literal first, a null code goes to the failure branch instead of throwing.
            if ("1".equals(coinIntoCardEntity.getCode())) {
                AppCommonUtils.showToast(coinIntoCardEntity.getMessage());
                // Marks the detail whose transfer dialog was opened last as transferred. Status 8
                // shows the order_yck text, and canStoreCoin 0 hides the transfer button.
                adapter.currentDetail.setCanStoreCoin(0);
                adapter.currentDetail.setOrderDetailsStatus(8);
                Intent intent = new Intent();
                intent.setAction("save_coin_finish");
                // The intent carries only the action, with no extras, so receivers learn that a
                // transfer finished but not which detail.
                adapter.mActivity.sendBroadcast(intent);
                // Rebinding the rows puts the new status text and the hidden button on screen.
                adapter.notifyDataSetChanged();
            } else {
                AppCommonUtils.showToast(coinIntoCardEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
