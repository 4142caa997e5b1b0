package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Keeps only the caller's params. getParams turns them into the request map each time it runs.
 */
final class DownloadGameRequest extends BaseRequest<BaseEntity> {
    final ApiParams params;

    DownloadGameRequest(int method, String url, Type type, ResponseListener responseListener, ApiParams params) {
        super(method, url, type, responseListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
