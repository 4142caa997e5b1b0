/*
 * Request for IntegralRecordInfoEntity responses; IntegralRecordApi.queryRecordInfo builds it with
 * token and exchangeId entries.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.IntegralRecordInfoEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class IntegralRecordInfoRequest extends BaseRequest<IntegralRecordInfoEntity> {

    final IntegralRecordApi api;
    final ApiParams params;
    IntegralRecordInfoRequest(IntegralRecordApi api,int method, String url, Type clazz,
                              ResponseListener<IntegralRecordInfoEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.api = api;
        this.params = params;
    }

    /**
     * The field map is requested from signedParams() at this point, so it reflects the ApiParams
     * as it stands when asked, not when the request was built.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
