/*
 * Handles the server reply to a coin-consume request started by QrCodeActivity.consumeCoins. It
 * closes the loading dialog, parses the reply text into a QrConsumeCoinsEntity with Gson and,
 * unless the action type is "1", sends the result code either to the activity's result dialog or
 * to a toast. The constructor only carries values consumeCoins already had, so the dialog can show
 * them later.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.app.Dialog;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.my.entity.QrConsumeCoinsEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class CoinConsumeCallback extends ApiCallback {

    final QrCodeActivity activity;
    final Dialog loadingDialog;
    final String actionType;
    final String mConsumeCoin;
    final String coinCount;

    CoinConsumeCallback(QrCodeActivity activity, Dialog loadingDialog, String actionType, String mConsumeCoin, String coinCount) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.actionType = actionType;
        this.mConsumeCoin = mConsumeCoin;
        this.coinCount = coinCount;
    }
    @Override
    public void onResponse(Object object) {
        // Dismissed before parsing, so the spinner closes whichever branch follows.
        loadingDialog.dismiss();
        Type type = new CoinConsumeTypeToken(this).getType();
        QrConsumeCoinsEntity entity = new Gson().fromJson(object.toString(),
                type);

        // Action type "1" gets no UI at all. TimeConfirmClickListener passes an empty string, so
        // its replies reach the branches below.
        if (!actionType.equalsIgnoreCase("1")) {
            if (entity.getCode().equalsIgnoreCase("1")) {
                activity.showCoinResultDialog(entity.getCode(),
                        entity.getMessage(), mConsumeCoin,
                        entity.getData().getLeftCoins().intValue() + "",
                        coinCount, "");
            } else if (entity.getCode().equalsIgnoreCase("0")) {
                activity.showCoinResultDialog(entity.getCode(),
                        entity.getMessage(), mConsumeCoin,
                        entity.getData().getLeftCoins().intValue() + "",
                        coinCount, "");
            } else if (entity.getCode().equalsIgnoreCase("3001")) {
                // Only code 3001 passes the store id on; codes 1 and 0 pass an empty string.
                activity.showCoinResultDialog(entity.getCode(),
                        entity.getMessage(), mConsumeCoin,
                        entity.getData().getLeftCoins().intValue() + "",
                        coinCount, entity.getData().getStoreId());
            } else {
                activity.showToast(
                        entity.getMessage(),
                        0);
            }
        }
    }
}
