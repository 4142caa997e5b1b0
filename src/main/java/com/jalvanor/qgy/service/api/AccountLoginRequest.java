/*
 * Carries the body of loginByAccount: it stores the ApiParams built there and, when Volley asks
 * for form parameters, returns params.signedParams(). Method, URL and the UserInfoEntity reply
 * type pass straight to BaseRequest.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class AccountLoginRequest extends BaseRequest<UserInfoEntity> {

          final ApiParams params;

          AccountLoginRequest(int method, String url, Type requestType, ResponseListener<UserInfoEntity> listener,
                ApiParams params) {
              super(method, url, requestType, listener);
              this.params = params;
          }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
