/*
 * Token request listener. When the response code is "1" and both a user id and a password are
 * stored, it logs into the chat server with the MD5 hex digests of both, using GuideActivity's
 * static handler. Errors and other codes do nothing.
 */
package com.jalvanor.qgy.ui.welcome;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.TokenEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;

class TokenCallback implements BaseRequest.ResponseListener {
    final GuideActivity activity;

    TokenCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        onTokenReceived((TokenEntity) response);
    }

    public void onTokenReceived(TokenEntity tokenEntity) {
        if (tokenEntity.getCode().equals("1")) {
            String userId = AppPreferences.getInstance().getUserId(MyApplication.instance);
            String userPassword = AppPreferences.getInstance().getUserPassword(MyApplication.instance);
            // Only null is checked, so an empty stored id or password is still hashed and used to
            // log in.
            if (userId != null && userPassword != null) {
                GuideActivity.loginChatServer(Md5Util.md5Hex(userId), Md5Util.md5Hex(userPassword), GuideActivity.handler);
            }
        }
    }
}
