package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Fetches a recommendation list: the caller's ApiParams object is held and signed only when
 * BaseRequest builds parameters, and the reply is typed as GuessYouLikeEntity.
 */
final class GuessYouLikeRequest extends BaseRequest<GuessYouLikeEntity> {
    final ApiParams params;
    GuessYouLikeRequest(int method,String url,Type type,ResponseListener listener,ApiParams params){
        super(method,url,type,listener);
        this.params=params;
    }

    /**
     * Signing is deferred to this call, so entries put into params after the constructor ran are
     * still included.
     */
    @Override
    protected Map<String, String> buildParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }

}
