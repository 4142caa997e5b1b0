package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Created with a params object that holds no caller fields, because updatePassword takes only a
 * listener.
 */
final class UpdatePasswordRequest extends BaseRequest<CommontResponseEntity> {

    final RequestParams2 params;

    UpdatePasswordRequest(int method, String url, Type requestType, ResponseListener<CommontResponseEntity> listener,
                     RequestParams2 params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
