/*
 * Handles the QQ authorization result for LoginActivity. On success it shows a progress dialog,
 * stores the returned openid on the activity, applies the access token and expiry to
 * tencentClient, and then asks LoginHelper for the QQ user profile, which QqUserInfoListener
 * receives. An error shows the message from the UiError, and a cancel shows a cancelled toast.
 */
package com.jalvanor.qgy.ui.login;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录回调
 *
 */

class QqLoginListener implements IUiListener{
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError err) {
        AppCommonUtils.showToast(err.dfb);
    }

    @Override
    public void onComplete(Object response) {

        if (null != response) {
            // 设置TOKEN
            try {
                // Only a JSONObject whose ret is 0 continues; a wrong type or a missing key throws
                // and lands in the empty catch below, so nothing further happens.
                JSONObject jsonObject = (JSONObject) response;
                // 检查返回码
                if (jsonObject.getInt("ret") == 0) {

                    // 登录进度条
                    activity.showProgressDialog(R.string.qsh);

                    // openId is kept on the activity, not only on tencentClient, because
                    // QqUserInfoListener later sends it as the login account.
                    activity.openId = jsonObject.getString("openid");
                    String accessToken = jsonObject.getString("access_token");
                    String expiresIn = jsonObject.getString("expires_in");
                    // 设置openid和Token，之后才能请求用户数据
                    if(activity.tencentClient != null) {
                        activity.tencentClient.setOpenId(activity.openId);
                        activity.tencentClient.setAccessToken(accessToken, expiresIn);
                        // 获取用户信息
                        LoginHelper.getInstance().getQQUserInfo(activity,activity.userInfoListener);
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onCancel() {
        AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.dl_qx));
    }
}
