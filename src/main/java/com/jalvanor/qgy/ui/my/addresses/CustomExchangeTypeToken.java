/*
 * Gson TypeToken subclass giving CustomExchangeGoodsEntity as the target type for
 * CustomExchangeResponseCallback's fromJson call.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.jalvanor.qgy.entity.CustomExchangeGoodsEntity;
import com.google.gson.reflect.TypeToken;

class CustomExchangeTypeToken extends TypeToken<CustomExchangeGoodsEntity> {

    final CustomExchangeResponseCallback callback;

    CustomExchangeTypeToken(CustomExchangeResponseCallback callback) {
        this.callback = callback;
    }
}
