/*
 * Carries a HotActivityEntity response type, its URL and its method code through to BaseRequest,
 * and keeps the ApiParams whose signedParams() map becomes the request's form fields.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.HotActivityEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class HotActivityRequest extends BaseRequest<HotActivityEntity> {

    final ApiParams params;
    HotActivityRequest(int method, String url, Type clazz,
                    ResponseListener<HotActivityEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.params = params;
    }

    /**
     * The map is built on each call rather than cached in a field.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }

}
