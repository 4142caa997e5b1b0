package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.SdkOrderEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

final class QueryOrderRequest extends BaseRequest<SdkOrderEntity> {
    final RequestParams2 params;
    QueryOrderRequest(int method,String url,Type type,ResponseListener listener,RequestParams2 params){
        super(method,url,type,listener);
        this.params=params;
    }

    @Override
    protected Map<String, String> buildParams() throws com.a.a.a_2 {
        // Signed at body-build time from the fields queryOrder assembled, including the caller's
        // sign and timestamp.
        return params.signedParams();
    }

}
