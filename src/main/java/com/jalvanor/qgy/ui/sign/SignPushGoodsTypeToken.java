/*
 * Anonymous-style TypeToken subclass giving Gson the SignPushGoodsEntity type; it also keeps the
 * callback that created it.
 */
package com.jalvanor.qgy.ui.sign;

import com.jalvanor.qgy.entity.SignPushGoodsEntity;
import com.google.gson.reflect.TypeToken;

class SignPushGoodsTypeToken extends TypeToken<SignPushGoodsEntity> {
    final SignPushGoodsCallback owner;

    SignPushGoodsTypeToken(SignPushGoodsCallback callback) {
        super();
        this.owner = callback;
    }
}
