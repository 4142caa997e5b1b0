package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.GoodsTypeEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Typed request for GoodsTypeEntity. It keeps the caller's RequestParams2 by reference, not a
 * copy, so later puts on that object still reach it.
 */
class GoodsTypeRequest extends BaseRequest<GoodsTypeEntity> {

    final GoodsApi parent;
    final RequestParams2 params;
    GoodsTypeRequest(GoodsApi parent, int method, String url, Type clazz,
                        ResponseListener<GoodsTypeEntity> responseListener, RequestParams2 params) {
        super(method, url, clazz, responseListener);
        this.parent = parent;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }

}
