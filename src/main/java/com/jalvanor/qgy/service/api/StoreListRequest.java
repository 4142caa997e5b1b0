/*
 * Backs StoreApi.queryStores: the ApiParams holding cityName is signed only when BaseRequest
 * builds parameters, and the reply is typed as StoreListEntity.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.StoreListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class StoreListRequest extends BaseRequest<StoreListEntity> {
    final ApiParams params;
    StoreListRequest(int method,String url,Type type,ResponseListener listener,ApiParams params){
        super(method,url,type,listener);
        this.params=params;
    }

    /**
     * Signing here instead of in the constructor means later changes to params are still sent.
     */
    @Override
    protected Map<String, String> buildParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }

}
