/*
 * Request behind NewsApi.getNewsDetail: it keeps the newsId and type ApiParams and gives Volley
 * params.signedParams() as the body. Method, URL and the NewsDetailEntity reply type pass to
 * BaseRequest.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.NewsDetailEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class NewsDetailRequest extends BaseRequest<NewsDetailEntity> {

    final ApiParams params;

    NewsDetailRequest(int method, String url, Type requestType, ResponseListener<NewsDetailEntity> listener,
                    ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
