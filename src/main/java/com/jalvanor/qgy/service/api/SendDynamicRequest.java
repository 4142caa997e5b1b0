package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.SendDynamicEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Keeps a DynamicService reference and the params passed in. getParams builds the map from that same
 * params object on every call.
 */
class SendDynamicRequest extends BaseRequest<SendDynamicEntity> {
    final DynamicService parent;
    final ApiParams params;

    SendDynamicRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
