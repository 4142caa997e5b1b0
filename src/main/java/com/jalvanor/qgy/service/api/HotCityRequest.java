/*
 * Request for CityEntity responses; CommonApi.loadHotCity builds it with an ApiParams that has no
 * entries put.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.CityEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class HotCityRequest extends BaseRequest<CityEntity> {

    final ApiParams params;
    HotCityRequest(int method, String url, Type clazz,
                       ResponseListener<CityEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.params = params;
    }

    /**
     * Even with no entries the map still comes from signedParams(), so the fields are exactly what
     * that method returns for an empty ApiParams.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }

}
