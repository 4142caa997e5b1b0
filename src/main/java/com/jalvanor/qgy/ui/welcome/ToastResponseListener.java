/*
 * Handles the response to a request that comes before the chat login. A response with code "1"
 * hands the stored action, parameter and handler to GuideActivity.loginChatServer. Any other code
 * shows the server's message in a short toast.
 */
package com.jalvanor.qgy.ui.welcome;

import android.os.Handler;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

final class ToastResponseListener implements BaseRequest.ResponseListener {
    /**
     * These three values are kept only to be passed through unchanged to
     * GuideActivity.loginChatServer on success.
     */
    final String action;
    final String param;
    final Handler handler;

    ToastResponseListener(String action, String param, Handler handler) {
        this.action = action;
        this.param = param;
        this.handler = handler;
    }

    @Override
    public void onResponse(Object object) {
        // A response that is not a CommontResponseEntity throws ClassCastException here.
        handleResponse((CommontResponseEntity) object);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void handleResponse(CommontResponseEntity commontResponseEntity) {
        // Unlike the literal-first check in SysParamListener, a null code throws
        // NullPointerException here.
        if (commontResponseEntity.getCode().equals("1")) {
            GuideActivity.loginChatServer(action, param, handler);
        } else {
            Toast.makeText(MyApplication.context, commontResponseEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
