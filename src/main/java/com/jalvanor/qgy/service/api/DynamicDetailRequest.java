package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.DynamicDetailEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Stores the creating DynamicService and caller's params. Entries put into params before getParams runs
 * are reflected in the map it returns.
 */
class DynamicDetailRequest extends BaseRequest<DynamicDetailEntity> {
    final DynamicService parent;
    final ApiParams params;

    DynamicDetailRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
