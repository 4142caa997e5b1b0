package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.GetMyShowEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Stores its parent DynamicService and the caller's params. Nothing is read from params until getParams
 * asks for signedParams.
 */
class GetMyShowRequest extends BaseRequest<GetMyShowEntity> {
    final DynamicService parent;
    final ApiParams params;

    GetMyShowRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
