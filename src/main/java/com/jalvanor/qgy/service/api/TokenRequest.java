/*
 * Request behind AccountApi.getToken for token_new. It is not final and keeps the creating
 * AccountApi in service next to params. getParams() returns params.signedParams() of an empty
 * ApiParams, and the reply is TokenEntity.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.TokenEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class TokenRequest extends BaseRequest<TokenEntity> {

    final AccountApi service;
    final ApiParams params;

    TokenRequest(AccountApi service, int method, String url, Type requestType, ResponseListener<TokenEntity> listener,
                 ApiParams params) {
        super(method, url, requestType, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
