/*
 * Request used by GameApi.getMyGames and typed to GameListEntity. It keeps only the caller's
 * params, and its getParams override returns params.signedParams() whenever the body map is asked
 * for.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.GameListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class MyGameListRequest extends BaseRequest<GameListEntity> {
    final ApiParams params;

    MyGameListRequest(int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
