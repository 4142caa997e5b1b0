/*
 * Request for IntegralRecordListEntity responses; IntegralRecordApi.queryRecordList builds it with
 * token and a string pageNum.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.IntegralRecordListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class IntegralRecordListRequest extends BaseRequest<IntegralRecordListEntity> {

    final IntegralRecordApi api;
    final ApiParams params;
    IntegralRecordListRequest(IntegralRecordApi api,int method, String url, Type clazz,
                             ResponseListener<IntegralRecordListEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.api = api;
        this.params = params;
    }

    /**
     * Delegates to the stored ApiParams on every call and keeps no map of its own between calls.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
