/*
 * Request for IntegralClassifyDataEntity responses; IntegralHomeApi.queryClassifyList builds it
 * with an ApiParams holding the selected city under cityName.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class IntegralClassifyRequest extends BaseRequest<IntegralClassifyDataEntity> {

    final IntegralHomeApi api;
    final ApiParams params;
    IntegralClassifyRequest(IntegralHomeApi api, int method, String url, Type clazz,
                        ResponseListener<IntegralClassifyDataEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.api = api;
        this.params = params;
    }

    /**
     * The stored ApiParams is read only when this runs, so its signedParams() map reflects its
     * entries at that time.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
