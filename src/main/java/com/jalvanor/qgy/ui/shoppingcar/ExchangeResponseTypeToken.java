/*
 * Supplies the ExchangeGoodsCartResponseEntity type to Gson when ExchangeCallback parses the
 * exchange response.
 */
package com.jalvanor.qgy.ui.shoppingcar;

import com.jalvanor.qgy.entity.ExchangeGoodsCartResponseEntity;
import com.google.gson.reflect.TypeToken;

class ExchangeResponseTypeToken extends TypeToken<ExchangeGoodsCartResponseEntity> {
    final ExchangeCallback owner;

    ExchangeResponseTypeToken(ExchangeCallback callback) {
        owner = callback;
    }
}
