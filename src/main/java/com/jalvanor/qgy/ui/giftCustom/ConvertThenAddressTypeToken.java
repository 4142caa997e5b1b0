/*
 * Subclasses Gson's TypeToken so getType() returns CustomConvertIntegralEntity for
 * ConvertThenAddressCallback; it keeps a reference to that callback.
 */
package com.jalvanor.qgy.ui.giftCustom;

import com.jalvanor.qgy.entity.CustomConvertIntegralEntity;
import com.google.gson.reflect.TypeToken;

class ConvertThenAddressTypeToken extends TypeToken<CustomConvertIntegralEntity> {
    final ConvertThenAddressCallback owner;

    ConvertThenAddressTypeToken(ConvertThenAddressCallback owner) {
        super();
        this.owner = owner;
    }
}
