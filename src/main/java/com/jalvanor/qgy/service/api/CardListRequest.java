/*
 * Defines the request that CardService.queryCardList queues for "query_card_list", parsed as
 * CardListEntity, with an ApiParams that the service sends empty.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.CardListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class CardListRequest extends BaseRequest<CardListEntity> {
    final CardService service;
    final ApiParams params;

    CardListRequest(CardService service, int method, String url, Type entityClazz, ResponseListener<CardListEntity> listener, ApiParams params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // The empty ApiParams still goes through signedParams(), so whatever that adds for an
        // empty set is what the server receives.
        return params.signedParams();
    }
}
