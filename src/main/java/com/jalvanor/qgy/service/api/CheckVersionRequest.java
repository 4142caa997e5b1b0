package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.GetSysVersionEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * checkVersion puts no fields, so the body is signedParams() of an empty ApiParams; the
 * response maps to GetSysVersionEntity.
 */
final class CheckVersionRequest extends BaseRequest<GetSysVersionEntity> {

    final ApiParams params;
    CheckVersionRequest(int method,String url, Type requestType, ResponseListener<GetSysVersionEntity> listener,
                        ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
