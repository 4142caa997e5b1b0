/*
 * Requests the hot-search list for SearchApi.hotSearch: the stored ApiParams is signed only when
 * BaseRequest builds parameters, and the reply is typed as HotSearchEntity.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.HotSearchEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class HotSearchRequest extends BaseRequest<HotSearchEntity> {
    /**
     * The SearchApi instance that created this request; the shown code only stores it.
     */
    final SearchApi searchApi;
    final ApiParams params;
    HotSearchRequest(SearchApi searchApi, int method, String url, Type type, ResponseListener listener, ApiParams params){
        super(method,url,type,listener);

        this.searchApi=searchApi;
        this.params=params;
    }

    @Override
    protected Map<String, String> buildParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();

    }

}
