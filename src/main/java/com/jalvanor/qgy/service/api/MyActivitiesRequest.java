/*
 * Loads the user's activities list: a held ApiParams object is turned into signed parameters on
 * demand by BaseRequest, and the reply is typed as MyActivitiesEntity for the listener passed in.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.MyActivitiesEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class MyActivitiesRequest extends BaseRequest<MyActivitiesEntity> {
    final ApiParams params;

    MyActivitiesRequest(int method,String url,Type type,ResponseListener listener,ApiParams params){
        super(method,url,type,listener);

        // The caller's ApiParams object is kept, not copied; signing waits until buildParams.
        this.params=params;
    }

    @Override
    protected Map<String, String> buildParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }

}
