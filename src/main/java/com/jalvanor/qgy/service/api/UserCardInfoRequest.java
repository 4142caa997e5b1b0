/*
 * Defines the request that CardService.queryUserCardInfo queues for "user_card_info", parsed as
 * QrCodeEntity, with the caller's uuid stored under "token".
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.QrCodeEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class UserCardInfoRequest extends BaseRequest<QrCodeEntity> {
    final CardService service;
    final ApiParams params;

    UserCardInfoRequest(CardService service, int method, String url, Type entityClazz, ResponseListener<QrCodeEntity> listener, ApiParams params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // The token field put by queryUserCardInfo reaches the server only through this map, built
        // from the ApiParams when it is read.
        return params.signedParams();
    }
}
