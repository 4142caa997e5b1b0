/*
 * Request for IntegralSearchEntity responses; IntegralHomeApi.querySearchKeywords builds it with
 * an ApiParams holding no entries.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.IntegralSearchEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class IntegralKeywordRequest extends BaseRequest<IntegralSearchEntity> {

    final IntegralHomeApi api;
    final ApiParams params;
    IntegralKeywordRequest(IntegralHomeApi api, int method, String url, Type clazz,
                        ResponseListener<IntegralSearchEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.api = api;
        this.params = params;
    }

    /**
     * Fields come from signedParams() at this call, so even an empty ApiParams yields whatever map
     * that method returns.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
