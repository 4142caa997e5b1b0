/*
 * Request behind AccountApi.updatePassword for easemod_update_password. That caller puts no
 * fields, so the body is signedParams() of an empty ApiParams, and the reply is typed
 * CommontResponseEntity.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class UpdatePasswordRequest extends BaseRequest<CommontResponseEntity> {

    final ApiParams params;

    UpdatePasswordRequest(int method, String url, Type requestType, ResponseListener<CommontResponseEntity> listener,
                     ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
