/*
 * Handles the server reply to a login request. On code "1" it stores the user data, broadcasts
 * "loginSuccessAction", saves a login identifier in preferences and signs in to the chat server.
 * Codes "1004", "1005" and "1006" only show the server message as a toast, and other codes and
 * error responses do nothing. Exceptions are caught and printed, so any steps done before a
 * failure stay done.
 */
package com.jalvanor.qgy.interfaces.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.UserInfoStore;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.welcome.GuideActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.StringUtils;

public class LoginResponseHandler implements BaseRequest.ResponseListener {

    private Activity activity;
    private String phoneNumber;
    private String userName;

    @Override
    public void onResponse(Object response) {
        // The cast is unchecked and sits outside handleLogin's try block, so a reply of another
        // type throws ClassCastException here.
        handleLogin((UserInfoEntity) response);
    }

    public LoginResponseHandler(Activity activity, String userName, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.userName = userName;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void handleLogin(UserInfoEntity userInfo) {
        try {
            if ("1".equals(userInfo.getCode())) {
                UserInfoStore.saveUserInfo(userInfo.getData());
                // 发送广播
                Intent intent = new Intent();
                intent.setAction("loginSuccessAction");
                activity.sendBroadcast(intent);

                // The phone number is saved only if it is non-empty, all digits and accepted by
                // isMobileNumber. Otherwise a non-empty user name goes into the same preference,
                // and if both fail nothing is written.
                if (!TextUtils.isEmpty(phoneNumber) && TextUtils.isDigitsOnly(phoneNumber) && StringUtils.isMobileNumber(phoneNumber)) {
                    AppPreferences.getInstance().setLoginUserPhone(MyApplication.instance, phoneNumber);
                } else {
                    if (!TextUtils.isEmpty(userName)) {
                        AppPreferences.getInstance().setLoginUserPhone(MyApplication.instance, userName);
                    }
                }
                // The stored user id and password are each hashed with md5Hex and passed, with
                // GuideActivity's handler, to the chat-server login.
                GuideActivity.loginChatServer(Md5Util.md5Hex(AppPreferences.getInstance().getUserId(MyApplication.instance)), Md5Util.md5Hex(AppPreferences.getInstance().getUserPassword(MyApplication.instance)), GuideActivity.handler);
            } else if ("1004".equals(userInfo.getCode())) {
                AppCommonUtils.showToast(userInfo.getMessage());

            } else if ("1005".equals(userInfo.getCode())) {
                AppCommonUtils.showToast(userInfo.getMessage());

            } else if ("1006".equals(userInfo.getCode())) {
                AppCommonUtils.showToast(userInfo.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
