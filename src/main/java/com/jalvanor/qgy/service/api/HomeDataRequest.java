/*
 * Request for HomeDataEntity responses; CommonApi.loadHomeData builds it with a fresh ApiParams
 * holding cityName.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.HomeDataEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class HomeDataRequest extends BaseRequest<HomeDataEntity> {

    final ApiParams params;
    HomeDataRequest(int method, String url, Type clazz,
                    ResponseListener<HomeDataEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.params = params;
    }

    /**
     * The field map is produced here on demand from the stored ApiParams, not fixed at
     * construction.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }

}
