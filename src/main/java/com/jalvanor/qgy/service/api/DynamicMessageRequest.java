package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.DynamicMessageEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds the creating DynamicService and the params object it was given. The map returned by getParams
 * comes from that object at call time.
 */
class DynamicMessageRequest extends BaseRequest<DynamicMessageEntity> {
    final DynamicService parent;
    final ApiParams params;

    DynamicMessageRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
