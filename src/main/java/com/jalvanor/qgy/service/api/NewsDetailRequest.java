package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.NewsDetailEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Carries newsId and type from getNewsDetail; the type value is passed through as the caller gives
 * it.
 */
final class NewsDetailRequest extends BaseRequest<NewsDetailEntity> {

    final RequestParams2 params;

    NewsDetailRequest(int method, String url, Type requestType, ResponseListener<NewsDetailEntity> listener,
                    RequestParams2 params) {
        super(method, url, requestType, listener);
        this.params = params;
    }
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
