/*
 * Request behind AccountApi.pushMessage. Unlike most request classes here it is not final, and it
 * also stores the creating AccountApi in service. getParams() reads only params and returns
 * params.signedParams().
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class PushMessageRequest extends BaseRequest<CommontResponseEntity> {

    final AccountApi service;
    final ApiParams params;

    PushMessageRequest(AccountApi service, int method, String url, Type requestType, ResponseListener<CommontResponseEntity> listener,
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
