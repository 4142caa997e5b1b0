package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.DynamicTypeEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds the creating DynamicService and caller's params. The request map comes from
 * params.signedParams() at the moment getParams is invoked.
 */
class DynamicTypeRequest extends BaseRequest<DynamicTypeEntity> {
    final DynamicService parent;
    final ApiParams params;

    DynamicTypeRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
