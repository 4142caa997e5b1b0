/*
 * Fetches a package-activity list: the caller's ApiParams is held and signed when BaseRequest asks
 * for parameters, and the reply is typed as SpecialPackageEntity.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.SpecialPackageEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class PackageActivityListRequest extends BaseRequest<SpecialPackageEntity> {
    final ApiParams params;

    PackageActivityListRequest(int method, String url, Type type, ResponseListener listener, ApiParams params){
        super(method,url,type,listener);

        this.params=params;
    }

    /**
     * The signed map is produced here, not at construction, so later edits to params are part of
     * the body.
     */
    @Override
    protected Map<String, String> buildParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }

}
