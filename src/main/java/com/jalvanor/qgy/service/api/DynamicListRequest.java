package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Request for a status list, parsed into DynamicListEntity.
 */
class DynamicListRequest extends BaseRequest<DynamicListEntity> {
    final DynamicService service;
    final RequestParams2 params;

    DynamicListRequest(DynamicService service, int method, String url, Type entityClazz, ResponseListener<DynamicListEntity> listener, RequestParams2 params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    /**
     * Returns params.signedParams(), so statusTypeId, pageType and uuid must be put before
     * queuing.
     */
    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
