/*
 * Request behind MemberApi.getRedPackages for my_coupon. Its body is params.signedParams(), from
 * an ApiParams that holds uuid only when the caller passed a non-empty one, and replies are typed
 * RedPackageEntity.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.RedPackageEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class RedPackageRequest extends BaseRequest<RedPackageEntity> {

    final ApiParams params;

    RedPackageRequest(int method, String url, Type requestType, ResponseListener<RedPackageEntity> listener,
                     ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
