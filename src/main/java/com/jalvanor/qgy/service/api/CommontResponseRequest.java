package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds its creating DynamicService and the params it was given. getParams builds the map from those
 * params only when it is called.
 */
class CommontResponseRequest extends BaseRequest<CommontResponseEntity> {
    final DynamicService parent;
    final ApiParams params;

    CommontResponseRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
