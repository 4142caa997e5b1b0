/*
 * Request behind MemberApi.getExchangeCode for the my_code endpoint. Its body is
 * params.signedParams(), whose params hold uuid only when the caller gave a non-empty one, and the
 * reply type is ExchangeCodeEntity.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.ExchangeCodeEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class ExchangeCodeRequest extends BaseRequest<ExchangeCodeEntity> {

    final ApiParams params;

    ExchangeCodeRequest(int method, String url,  Type requestType, ResponseListener<ExchangeCodeEntity> listener,
                     ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
