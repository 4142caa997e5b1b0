/*
 * Handles the login response that follows a successful registration. On code "1" it remembers the
 * entered identifier as a phone number or a user name, stores the returned user data, reports
 * RESULT_OK and broadcasts "loginSuccessAction". It then signs in to the chat server with
 * MD5-hashed uuid and password and finishes the activity. Codes 1004, 1005 and 1006 show the
 * server message, and other codes stay silent. The progress dialog is removed on every path,
 * network errors included.
 */
package com.jalvanor.qgy.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.account.UserInfoStore;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.welcome.GuideActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.StringUtils;

class LoginUserInfoCallback implements BaseRequest.ResponseListener {
    final RegisterNextActivity activity;

    LoginUserInfoCallback(RegisterNextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleLoginUserInfo((UserInfoEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeProgressDialog();
    }

    public void handleLoginUserInfo(UserInfoEntity entity) {
        try {
            if ("1".equals(entity.getCode())) {
                if (!TextUtils.isEmpty(activity.phoneNum)) {
                    // Only a value made of digits that also passes StringUtils.isPhoneNumber is
                    // saved as the login phone; one containing letters, for example, is saved as
                    // the login user name.
                    if (TextUtils.isDigitsOnly(activity.phoneNum) && StringUtils.isPhoneNumber(activity.phoneNum)) {
                        AppPreferences.getInstance().setLoginUserPhone(MyApplication.instance, activity.phoneNum);
                    } else {
                        AppPreferences.getInstance().setLoginUserName(MyApplication.instance, activity.phoneNum);
                    }
                }
                UserInfoStore.saveUserInfo(entity.getData());

                Intent intent = new Intent();
                intent.setAction("loginSuccessAction");
                // The result is set before finish() so the caller receives RESULT_OK. The
                // broadcast is the action RegisterLoginReceiver and RegisterNextLoginReceiver
                // react to by finishing their activities.
                activity.setResult(Activity.RESULT_OK);
                activity.sendBroadcast(intent);

                GuideActivity.loginChatServer(Md5Util.md5Hex(entity.getData().getUuid()),
                        Md5Util.md5Hex(entity.getData().getPassword()),
                        GuideActivity.handler);

                activity.finish();
            } else if ("1004".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            } else if ("1005".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            } else if ("1006".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.removeProgressDialog();
        }
    }
}
