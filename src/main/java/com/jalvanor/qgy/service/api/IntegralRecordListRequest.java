package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.IntegralRecordListEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Request typed for IntegralRecordListEntity. It holds the token and pageNum params from
 * queryRecordList and returns them signed from the override.
 */
class IntegralRecordListRequest extends BaseRequest<IntegralRecordListEntity> {

    final IntegralRecordApi api;
    final RequestParams2 params;
    IntegralRecordListRequest(IntegralRecordApi api,int method, String url, Type clazz,
                             ResponseListener<IntegralRecordListEntity> responseListener, RequestParams2 params) {
        super(method, url, clazz, responseListener);
        this.api = api;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
