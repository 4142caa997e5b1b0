package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.GameDetailEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds just the params given at construction. The map returned by getParams is produced from them at
 * call time.
 */
final class GameDetailRequest extends BaseRequest<GameDetailEntity> {
    final ApiParams params;

    GameDetailRequest(int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
