/*
 * Request for IntegralStoreDetaiEntiry responses; IntegralGoodsApi.getGoodsDetail builds it with
 * goodsId and, when both coordinates are not "0.0", jd and wd.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.IntegralStoreDetaiEntiry;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class IntegralGoodsDetailRequest extends BaseRequest<IntegralStoreDetaiEntiry> {

    final IntegralGoodsApi api;
    final ApiParams params;

    IntegralGoodsDetailRequest(IntegralGoodsApi api,int method, String url, Type clazz,
                        ResponseListener<IntegralStoreDetaiEntiry> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.api = api;
        this.params = params;
    }

    /**
     * The map is taken from signedParams() when asked for, not fixed at construction.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
