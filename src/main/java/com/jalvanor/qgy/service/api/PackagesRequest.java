/*
 * Backs StoreApi.queryPackages: the ApiParams holding packagesId is signed only when BaseRequest
 * builds parameters, and the reply is typed as PackagesEntity.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.PackagesEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class PackagesRequest extends BaseRequest<PackagesEntity> {
    final ApiParams params;
    PackagesRequest(int method,String url,Type type,ResponseListener listener,ApiParams params){
        super(method,url,type,listener);
        this.params=params;
    }

    @Override
    protected Map<String, String> buildParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }

}
