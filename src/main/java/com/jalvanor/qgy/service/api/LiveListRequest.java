/*
 * Request for LiveEntity responses; LiveApi.queryLiveList builds it with an ApiParams holding no
 * entries.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.LiveEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class LiveListRequest extends BaseRequest<LiveEntity> {

    final LiveApi api;
    final ApiParams params;
    LiveListRequest(LiveApi api,int method, String url, Type clazz,
                              ResponseListener<LiveEntity> responseListener, ApiParams params) {
        super(method, url, clazz, responseListener);
        this.api = api;
        this.params = params;
    }

    /**
     * Even with no entries, the form fields are whatever signedParams() returns when this is
     * called, since nothing is cached at construction.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
