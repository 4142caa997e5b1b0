/*
 * Wraps a caller-built ApiParams for a request whose reply is typed ActivitiesListEntity.
 * getParams() hands Volley params.signedParams() as the body, while method, URL and reply type go
 * unchanged to BaseRequest.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.ActivitiesListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class ActivitiesListRequest extends BaseRequest<ActivitiesListEntity> {

    final ApiParams params;

    ActivitiesListRequest(int method,String url, Type requestType, ResponseListener<ActivitiesListEntity> listener,
                          ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
