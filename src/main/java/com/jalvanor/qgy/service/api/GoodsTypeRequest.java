package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.GoodsTypeEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Typed request for GoodsTypeEntity. It keeps the caller's ApiParams by reference, not a
 * copy, so later puts on that object still reach it.
 */
class GoodsTypeRequest extends BaseRequest<GoodsTypeEntity> {

    final GoodsApi parent;
    final ApiParams params;
    GoodsTypeRequest(GoodsApi parent, int method, String url, Type clazz,
                        ResponseListener<GoodsTypeEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.parent = parent;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }

}
