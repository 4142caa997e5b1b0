/*
 * Request behind SupportApi.submitFeedback: it holds the submitter and content ApiParams and
 * returns params.signedParams() as the body. The reply type is the plain BaseEntity.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class SubmitFeedbackRequest extends BaseRequest<BaseEntity> {

    final ApiParams params;
    SubmitFeedbackRequest(int method, String url, Type requestType, ResponseListener<BaseEntity> listener,
                          ApiParams params) {
        super(method, url, requestType, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params.signedParams();
    }
}
