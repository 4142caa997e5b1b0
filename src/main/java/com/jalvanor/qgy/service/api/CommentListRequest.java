package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Keeps the parent DynamicService and the params object itself. getParams asks that object for
 * signedParams on every call.
 */
class CommentListRequest extends BaseRequest<CommentListEntity> {
    final DynamicService parent;
    final ApiParams params;

    CommentListRequest(DynamicService dynamicService, int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.parent = dynamicService;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
