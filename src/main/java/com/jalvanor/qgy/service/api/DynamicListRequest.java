/*
 * Defines the request that DynamicService.queryStatusList queues for "query_status_list", parsed
 * as DynamicListEntity, with statusTypeId, pageType and uuid in its ApiParams.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class DynamicListRequest extends BaseRequest<DynamicListEntity> {
    final DynamicService service;
    final ApiParams params;

    DynamicListRequest(DynamicService service, int method, String url, Type entityClazz, ResponseListener<DynamicListEntity> listener, ApiParams params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // The three fields put by queryStatusList reach the server only through this call, which
        // builds the map from the held ApiParams when asked.
        return params.signedParams();
    }
}
