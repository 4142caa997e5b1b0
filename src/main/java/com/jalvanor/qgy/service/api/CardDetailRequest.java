/*
 * Defines the request that CardService.queryCard queues for "query_card_one", parsed as
 * CardDetailEntity; its form parameters come from the stored ApiParams holding cardId.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.CardDetailEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class CardDetailRequest extends BaseRequest<CardDetailEntity> {
    final CardService service;
    final ApiParams params;

    CardDetailRequest(CardService service, int method, String url, Type entityClazz, ResponseListener<CardDetailEntity> listener, ApiParams params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // signedParams() is called at read time, so the cardId put by queryCard is included
        // however late the request is sent.
        return params.signedParams();
    }
}
