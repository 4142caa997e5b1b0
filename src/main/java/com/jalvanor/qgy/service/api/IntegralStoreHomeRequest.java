/*
 * Request for IntegralStoreHomeEntity responses; IntegralHomeApi.queryHomeIndex builds it with an
 * ApiParams holding only token.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.IntegralStoreHomeEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class IntegralStoreHomeRequest extends BaseRequest<IntegralStoreHomeEntity> {

    final IntegralHomeApi api;
    final ApiParams params;
    IntegralStoreHomeRequest(IntegralHomeApi api,int method, String url, Type clazz,
                             ResponseListener<IntegralStoreHomeEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.api = api;
        this.params = params;
    }

    /**
     * Fields are derived here from the stored ApiParams each time they are asked for.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
