package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.GameListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Stores only the caller's params. getParams builds the request map from them when it is called.
 */
final class GameListRequest extends BaseRequest<GameListEntity> {
    final ApiParams params;

    GameListRequest(int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
