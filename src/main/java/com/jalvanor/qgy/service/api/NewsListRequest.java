package com.jalvanor.qgy.service.api;

import com.a.a.a_2;
import com.jalvanor.qgy.entity.NewsListEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Carries newsType and uuid from getNewsList; both are put without empty checks, unlike the uuid
 * in MemberApi.
 */
final class NewsListRequest extends BaseRequest<NewsListEntity> {

    final RequestParams2 params;

    NewsListRequest(int method, String url, Type requestType, ResponseListener<NewsListEntity> listener,
                     RequestParams2 params) {
        super(method, url, requestType, listener);
        this.params = params;
    }
    @Override
    protected Map<String, String> getParams() throws a_2 {
        return params.signedParams();
    }
}
