package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.GameRaidersListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds only the params passed in. The request map comes from params.signedParams() whenever getParams is
 * invoked.
 */
final class GameRaidersRequest extends BaseRequest<GameRaidersListEntity> {
    final ApiParams params;

    GameRaidersRequest(int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
