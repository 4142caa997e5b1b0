/*
 * Defines the request that CardService.deleteCard queues for "delete_card", parsed as
 * CommontResponseEntity, with cardId held in the stored ApiParams.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class DeleteCardRequest extends BaseRequest<CommontResponseEntity> {
    final CardService service;
    final ApiParams params;

    DeleteCardRequest(CardService service, int method, String url, Type entityClazz, ResponseListener<CommontResponseEntity> listener, ApiParams params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // The parameter map is produced on demand from the held ApiParams, so it carries the
        // cardId that deleteCard put into it.
        return params.signedParams();
    }
}
