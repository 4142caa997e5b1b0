/*
 * Request behind AccountApi.getSysParameters for get_client_properties. That caller puts no
 * fields, so getParams() returns signedParams() of an empty ApiParams, and the reply is typed
 * SysParameterEntity.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.SysParameterEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class SysParameterRequest extends BaseRequest<SysParameterEntity> {

    final ApiParams params;

    SysParameterRequest(int method, String url, Type requestType, ResponseListener<SysParameterEntity> listener,
                     ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
