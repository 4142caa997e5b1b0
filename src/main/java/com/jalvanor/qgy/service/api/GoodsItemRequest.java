/*
 * Ties a GoodsItemEntity response type to form fields from a caller's ApiParams. getParams() asks
 * signedParams() for the map each time it is called, so the fields reflect that object's contents
 * then rather than when the request was built.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.GoodsItemEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class GoodsItemRequest extends BaseRequest<GoodsItemEntity> {

    final GoodsApi parent;
    final ApiParams params;
    GoodsItemRequest(GoodsApi parent, int method, String url, Type clazz,
                        ResponseListener<GoodsItemEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.parent = parent;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }

}
