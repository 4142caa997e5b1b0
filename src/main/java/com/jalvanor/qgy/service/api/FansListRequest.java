package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.FansListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds a DynamicService reference and the caller's params. The request map is produced from
 * params at getParams time, not at construction.
 */
class FansListRequest extends BaseRequest<FansListEntity> {
    final DynamicService parent;
    final ApiParams params;

    FansListRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
