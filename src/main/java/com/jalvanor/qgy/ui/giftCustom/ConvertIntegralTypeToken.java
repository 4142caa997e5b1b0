/*
 * Subclasses Gson's TypeToken so getType() returns CustomConvertIntegralEntity for
 * ConvertIntegralCallback; it keeps a reference to that callback.
 */
package com.jalvanor.qgy.ui.giftCustom;

import com.jalvanor.qgy.entity.CustomConvertIntegralEntity;
import com.google.gson.reflect.TypeToken;

class ConvertIntegralTypeToken extends TypeToken<CustomConvertIntegralEntity> {
    final ConvertIntegralCallback owner;

    ConvertIntegralTypeToken(ConvertIntegralCallback owner) {
        super();
        this.owner = owner;
    }
}
