/*
 * Subclassing TypeToken fixes QrConsumeCoinsEntity as the type argument, which getType() hands to
 * Gson for parsing coin-consume replies.
 */
package com.jalvanor.qgy.ui.qrcode;

import com.jalvanor.qgy.ui.my.entity.QrConsumeCoinsEntity;
import com.google.gson.reflect.TypeToken;

class CoinConsumeTypeToken extends TypeToken<QrConsumeCoinsEntity> {

    final CoinConsumeCallback callback;

    CoinConsumeTypeToken(CoinConsumeCallback callback) {
        this.callback = callback;
    }
}
