/*
 * Completes a login started from PersonalInfoActivity. On code "1" it saves the typed username
 * under the phone or user-name key, saves the returned user data through UserInfoStore and
 * broadcasts "loginSuccessAction", which LoginBroadcastReceiver turns into initData. Codes "1004",
 * "1005" and "1006" show the server message, and "3001" opens BindPhoneActivity with the
 * activity's qqOpenId, wxOpenId and wxUnionId.
 */
package com.jalvanor.qgy.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.account.UserInfoStore;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.register.BindPhoneActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.StringUtils;

/**
 * 用户信息监听器
 */
class UserInfoResponseListener implements BaseRequest.ResponseListener<UserInfoEntity> {

    final PersonalInfoActivity activity;

    UserInfoResponseListener(PersonalInfoActivity personalInfoActivity) {
        this.activity=personalInfoActivity;
    }

    @Override
    public void onResponse(UserInfoEntity response) {
        handleUserInfo(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
    /**
     * 处理用户信息数据对象
     */
    public void handleUserInfo(UserInfoEntity userInfoEntity) {
        try {
            if("1".equals(userInfoEntity.getCode())) {
                //登录成功后保存手机号码或用户名
                if (!TextUtils.isEmpty(activity.username)) {
                    // For example, "13800000000" goes to setLoginUserPhone if isPhoneNumber
                    // accepts it. "user01", or a digit string that fails the check, is kept as the
                    // user name.
                    if (TextUtils.isDigitsOnly(activity.username) && StringUtils.isPhoneNumber(activity.username)) {
                        AppPreferences.getInstance().setLoginUserPhone(MyApplication.instance, activity.username);
                    } else {
                        AppPreferences.getInstance().setLoginUserName(MyApplication.instance, activity.username);
                    }
                }
                UserInfoStore.saveUserInfo(userInfoEntity.getData());
                Intent intent=new Intent();
                intent.setAction("loginSuccessAction");
                activity.sendBroadcast(intent);
            } else if("1004".equals(userInfoEntity.getCode())) {
                AppCommonUtils.showToast(userInfoEntity.getMessage());
            } else if("1005".equals(userInfoEntity.getCode())) {
                AppCommonUtils.showToast(userInfoEntity.getMessage());
            } else if("1006".equals(userInfoEntity.getCode())) {
                AppCommonUtils.showToast(userInfoEntity.getMessage());
            } else if("3001".equals(userInfoEntity.getCode())) {
                // 跳转绑定手机号码页面
                Bundle b = new Bundle();
                // Account type "3" is the same value passed to the QQ login and verification
                // calls.
                b.putString("openId", activity.qqOpenId);
                b.putString("accountType", "3");
                b.putString("nickName", activity.wxOpenId);
                b.putString("headUrl", activity.wxUnionId);
                AppCommonUtils.startActivityWithBundle(activity, b, BindPhoneActivity.class);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
