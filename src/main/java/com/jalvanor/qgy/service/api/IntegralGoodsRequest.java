/*
 * Request for IntegralGoodsEntity responses; CommonApi.loadIntegralGoods builds it with an
 * ApiParams holding uuid.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.IntegralGoodsEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class IntegralGoodsRequest extends BaseRequest<IntegralGoodsEntity> {

    final ApiParams params;
    IntegralGoodsRequest(int method, String url, Type clazz,
                    ResponseListener<IntegralGoodsEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.params = params;
    }

    /**
     * Each call asks the stored ApiParams for its signedParams() map again rather than holding
     * one.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }

}
