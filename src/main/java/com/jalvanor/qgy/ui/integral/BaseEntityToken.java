/*
 * Gson type token that lets ExchangeResponseListener parse its JSON response into a BaseEntity.
 */
package com.jalvanor.qgy.ui.integral;

import com.jalvanor.qgy.entity.BaseEntity;
import com.google.gson.reflect.TypeToken;

class BaseEntityToken extends TypeToken<BaseEntity> {
    private final ExchangeResponseListener owner;

    BaseEntityToken(ExchangeResponseListener owner) {
        this.owner = owner;
    }
}
