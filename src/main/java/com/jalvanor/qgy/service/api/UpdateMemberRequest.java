/*
 * Request behind MemberApi.updateMember for the member endpoint: getParams() returns
 * params.signedParams() of editType, newValue and oldValue. BaseRequest receives UserInfoEntity as
 * the reply type.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class UpdateMemberRequest extends BaseRequest<UserInfoEntity> {

    final ApiParams params;

    UpdateMemberRequest(int method, String url, Type requestType, ResponseListener<UserInfoEntity> listener,
                     ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
