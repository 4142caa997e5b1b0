package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.GetUserPageEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Keeps the DynamicService that created it along with the caller's params. The body comes from
 * params.signedParams() each time getParams runs.
 */
class GetUserPageRequest extends BaseRequest<GetUserPageEntity> {
    final DynamicService parent;
    final ApiParams params;

    GetUserPageRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
