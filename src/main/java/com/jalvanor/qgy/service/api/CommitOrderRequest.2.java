package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

final class CommitOrderRequest extends BaseRequest<DataEntity> {
    final RequestParams2 params;
    CommitOrderRequest(int method,String url,Type type,ResponseListener listener,RequestParams2 params){
        super(method,url,type,listener);
        this.params=params;
    }

    @Override
    protected Map<String, String> buildParams() throws com.a.a.a_2 {
        // Signing happens here, when the body is built, over the fields gathered by commitOrder.
        return params.signedParams();
    }

}
