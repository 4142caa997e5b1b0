package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.MyActivitiesEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

final class MyActivitiesRequest extends BaseRequest<MyActivitiesEntity> {
    final RequestParams2 params;

    MyActivitiesRequest(int method,String url,Type type,ResponseListener listener,RequestParams2 params){
        super(method,url,type,listener);

        // The caller's RequestParams2 object is kept, not copied; signing waits until buildParams.
        this.params=params;
    }

    @Override
    protected Map<String, String> buildParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }

}
