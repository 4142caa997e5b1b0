package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.ReturnGoodsEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class QueryBackOrderRequest extends BaseRequest<ReturnGoodsEntity> {
    final ApiParams params;

    QueryBackOrderRequest(int method,String url,Type type,ResponseListener listener,ApiParams params){
        super(method,url,type,listener);

        // The caller's ApiParams object itself is kept, not copied, and signing waits until
        // buildParams.
        this.params=params;
    }

    @Override
    protected Map<String, String> buildParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }

}
