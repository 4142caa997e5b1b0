/*
 * Request for IntegralSearchResultEntity responses; IntegralHomeApi.searchGoods builds it with the
 * search filters, token, page number and cityName, plus jd and wd when both coordinates pass.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class IntegralSearchResultRequest extends BaseRequest<IntegralSearchResultEntity> {

    final IntegralHomeApi api;
    final ApiParams params;
    IntegralSearchResultRequest(IntegralHomeApi api, int method, String url, Type clazz,
                        ResponseListener<IntegralSearchResultEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.api = api;
        this.params = params;
    }

    /**
     * The map comes from signedParams() on demand rather than at construction.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
