/*
 * Request behind MemberApi.shareCoupon: getParams() returns params.signedParams() of the uuid,
 * shareId and type fields, and BaseRequest gets DataEntity as the reply type.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class ShareCouponRequest extends BaseRequest<DataEntity>{

    final ApiParams params;

    ShareCouponRequest(int method, String url, Type requestType, ResponseListener<DataEntity> listener,
                          ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
