/*
 * Request behind AccountApi.loginByUserName: its body is params.signedParams(), where password
 * appears only if the caller gave a non-empty one. BaseRequest gets UserInfoEntity as the reply
 * type.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class UserNameLoginRequest extends BaseRequest<UserInfoEntity> {

    final ApiParams params;

    UserNameLoginRequest(int method, String url, Type requestType, ResponseListener<UserInfoEntity> listener,
                     ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
