/*
 * Request behind loginByPhone: getParams() returns params.signedParams() for the phoneNum,
 * password, loginType "1" and registrationId fields, and BaseRequest types the reply as
 * UserInfoEntity.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final  class LoginRequest  extends BaseRequest<UserInfoEntity> {

    final ApiParams params;

    LoginRequest(int method, String url, Type requestType, ResponseListener<UserInfoEntity> listener, ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
       return  params.signedParams();
    }
}
