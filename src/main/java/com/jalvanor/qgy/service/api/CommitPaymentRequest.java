/*
 * Sends a payment commit whose parameters are the caller's raw Map returned unchanged, with no
 * ApiParams signing step; the reply is typed as DataEntity.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.DataEntity;

import java.lang.reflect.Type;
import java.util.Map;

final class CommitPaymentRequest extends BaseRequest<DataEntity> {
    final Map params;
    CommitPaymentRequest(int method,String url,Type type,ResponseListener listener,Map params){
        super(method,url,type,listener);
        this.params=params;
    }

    @Override
    protected Map<String, String> buildParams() throws com.android.volley.AuthFailureError {
        return params;
    }

}
