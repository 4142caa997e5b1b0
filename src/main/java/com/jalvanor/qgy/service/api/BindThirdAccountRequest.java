/*
 * Request behind bindThirdAccount: it keeps the six-field ApiParams built there and supplies
 * params.signedParams() as the form body. UserInfoEntity is the reply type given to BaseRequest.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class BindThirdAccountRequest extends BaseRequest<UserInfoEntity> {

    final ApiParams params;

    BindThirdAccountRequest(int method, String url, Type requestType, ResponseListener<UserInfoEntity> listener,
                     ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
