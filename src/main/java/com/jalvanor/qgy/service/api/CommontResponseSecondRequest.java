/*
 * Request typed to CommontResponseEntity that stores the creating DynamicService and the caller's
 * params. Its getParams override returns whatever params.signedParams() yields at the moment the
 * body map is requested, not at construction.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class CommontResponseSecondRequest extends BaseRequest<CommontResponseEntity> {
    final DynamicService parent;
    final ApiParams params;

    CommontResponseSecondRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
