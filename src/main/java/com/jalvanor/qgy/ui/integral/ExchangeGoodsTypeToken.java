/*
 * Subclass of Gson's TypeToken whose getType gives IntegralExchangeGoodsEntity, used by
 * ExchangeGoodsCallback to parse its reply.
 */
package com.jalvanor.qgy.ui.integral;

import com.jalvanor.qgy.entity.IntegralExchangeGoodsEntity;
import com.google.gson.reflect.TypeToken;

class ExchangeGoodsTypeToken extends TypeToken<IntegralExchangeGoodsEntity> {
    final ExchangeGoodsCallback callback;

    ExchangeGoodsTypeToken(ExchangeGoodsCallback callback) {
        this.callback = callback;
    }
}
