/*
 * Receives the QQ user profile and completes QQ login. It copies nickname and figureurl_qq_1 into
 * the activity's nickName and avatarUrl. It then calls AccountApi.loginByUserName with openId as
 * the account, an empty password and type "3", reusing the activity's loginListener.
 */
package com.jalvanor.qgy.ui.login;

import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 获取QQ登录的用户信息
 *
 */

class QqUserInfoListener implements IUiListener {
    final LoginActivity activity;

    QqUserInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError e) {
    }

    @Override
    public void onComplete(Object response) {
        if (null != response) {
            try {
                // Both keys must be present; a missing one throws JSONException into the empty
                // catch, so no login request is sent.
                JSONObject jsonResponse = (JSONObject) response;
                activity.nickName = jsonResponse.getString("nickname");
                activity.avatarUrl = jsonResponse.getString("figureurl_qq_1");
                LogUtil.debug("login mOpenId:" + activity.openId);
                // 登陆
                AccountApi.loginByUserName(activity, activity.openId, "", "3", activity.loginListener);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
