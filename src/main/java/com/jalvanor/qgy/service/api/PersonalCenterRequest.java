/*
 * Request behind MemberApi.getPersonalCenter, which puts no fields, so getParams() returns
 * signedParams() of an empty ApiParams. The URL and the PersonCenterEntity reply type go to
 * BaseRequest.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.PersonCenterEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class PersonalCenterRequest extends BaseRequest<PersonCenterEntity> {

    final ApiParams params;

    PersonalCenterRequest(int method, String url, Type requestType, ResponseListener<PersonCenterEntity> listener,
                     ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
