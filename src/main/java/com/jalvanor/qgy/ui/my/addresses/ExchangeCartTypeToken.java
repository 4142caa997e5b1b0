/*
 * Gson TypeToken subclass supplying ExchangeGoodsCartResponseEntity as the parse type for
 * ExchangeCartResponseCallback's reply.
 */
package com.jalvanor.qgy.ui.my.addresses;

import com.jalvanor.qgy.entity.ExchangeGoodsCartResponseEntity;
import com.google.gson.reflect.TypeToken;

class ExchangeCartTypeToken extends TypeToken<ExchangeGoodsCartResponseEntity>  {
    final ExchangeCartResponseCallback callback;

    ExchangeCartTypeToken(ExchangeCartResponseCallback callback) {
        this.callback = callback;
    }
}
