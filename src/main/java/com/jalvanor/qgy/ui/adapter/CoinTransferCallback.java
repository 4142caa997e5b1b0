/*
 * Handles the server's reply to the coin-to-card request sent from the confirm prompt. When the
 * code is "1" it marks the adapter's currentDetail as transferred, broadcasts "save_coin_finish"
 * and redraws the list. Any other code only shows the message as a toast.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Intent;

import com.jalvanor.qgy.entity.CoinIntoCardEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class CoinTransferCallback implements BaseRequest.ResponseListener {
    final OrderExpandableAdapter outer;

    CoinTransferCallback(OrderExpandableAdapter outer) {
        this.outer = outer;
    }


    @Override
    public void onResponse(Object response) {
        // The cast sits outside the try in handleResult, so a reply of another type throws here
        // instead of being caught.
        handleResult((CoinIntoCardEntity) response);
    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {}


    public void handleResult(CoinIntoCardEntity result) {
        try {
            if ("1".equals(result.getCode())) {
                AppCommonUtils.showToast(result.getMessage());
                // With canStoreCoin 0 and status 8, the next bind hides the transfer button and
                // leaves the action row empty.
                outer.currentDetail.setCanStoreCoin(0);
                outer.currentDetail.setOrderDetailsStatus(8);
                Intent intent = new Intent();
                intent.setAction("save_coin_finish");
                outer.mActivity.sendBroadcast(intent);
                outer.notifyDataSetChanged();
            } else {
                AppCommonUtils.showToast(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
