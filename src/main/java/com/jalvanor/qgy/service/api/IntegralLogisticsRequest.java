/*
 * Request for IntegralLogisticsInfoEntity responses; IntegralRecordApi.queryLogistics builds it
 * with wlNo and com entries.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.IntegralLogisticsInfoEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class IntegralLogisticsRequest extends BaseRequest<IntegralLogisticsInfoEntity> {

    final IntegralRecordApi api;
    final ApiParams params;
    IntegralLogisticsRequest(IntegralRecordApi api,int method, String url, Type clazz,
                              ResponseListener<IntegralLogisticsInfoEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.api = api;
        this.params = params;
    }

    /**
     * The stored ApiParams is consulted only here, when the fields are asked for, so its entries
     * at that time are what signedParams() turns into the map.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
