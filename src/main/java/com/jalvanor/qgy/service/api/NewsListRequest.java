/*
 * Request behind NewsApi.getNewsList for query_news_list. getParams() returns
 * params.signedParams() of the newsType and uuid fields, and BaseRequest receives the
 * NewsListEntity reply type.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.NewsListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class NewsListRequest extends BaseRequest<NewsListEntity> {

    final ApiParams params;

    NewsListRequest(int method, String url, Type requestType, ResponseListener<NewsListEntity> listener,
                     ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
