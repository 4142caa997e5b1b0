/*
 * Request used by UserPasswordApi.resetPassword and typed to UserInfoEntity. It stores only the
 * caller's params, and its getParams override returns params.signedParams() each time the body map
 * is requested.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class ResetPasswordRequest extends BaseRequest<UserInfoEntity> {
    final ApiParams params;

    ResetPasswordRequest(int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
