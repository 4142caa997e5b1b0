package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds the caller's ApiParams itself, not a copy; getParams() returns its signedParams() for
 * the code login.
 */
final class MobileCodeLoginRequest extends BaseRequest<UserInfoEntity> {

    final ApiParams params;

    MobileCodeLoginRequest(int method, String url, Type requestType, ResponseListener<UserInfoEntity> listener,
                     ApiParams params) {
        super(method, url, requestType, listener);
        this.params= params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
