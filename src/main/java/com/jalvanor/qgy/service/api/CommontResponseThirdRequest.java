package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * A third request class for CommontResponseEntity. It keeps its parent DynamicService and builds
 * the map from params when getParams is called.
 */
class CommontResponseThirdRequest extends BaseRequest<CommontResponseEntity> {
    final DynamicService parent;
    final ApiParams params;

    CommontResponseThirdRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
