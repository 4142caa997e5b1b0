/*
 * Final step of the login chain, reached from both UserInfoCallback and BindCheckCallback. It
 * reads the server's login result for the WeChat openId. On code "1" it stores the openId and the
 * returned user data, then broadcasts loginSuccessAction. Codes 1004, 1005 and 1006 only show the
 * server message. Code 3001 opens BindPhoneActivity with the openId, account type "4", nickname
 * and head image URL. Any other code does nothing.
 */
package com.jalvanor.qgy.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.UserInfoStore;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.register.BindPhoneActivity;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.AppCommonUtils;

class LoginResultCallback implements BaseRequest.ResponseListener {
    final WXEntryActivity activity;

    LoginResultCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The untyped listener delivers an Object, and the cast expects a UserInfoEntity. A
        // different type throws ClassCastException here, before the try block in handleLoginResult
        // is entered.
        handleLoginResult((UserInfoEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * 处理登录返回的结果
     */
    public void handleLoginResult(UserInfoEntity loginResultEntity) {
        try {
            String message= loginResultEntity.getMessage();
            if("1".equals(loginResultEntity.getCode())){
                //登录成功
                //把openId 保存起来
                AppPreferences.getInstance().setUserWxUuid(MyApplication.instance, activity.openId);
                UserInfoStore.saveUserInfo(loginResultEntity.getData()); //保存当前登录的用户信息
                Intent intent = new Intent();
                intent.setAction("loginSuccessAction");
                activity.sendBroadcast(intent);// 发送广播
            } else if("1004".equals(loginResultEntity.getCode())){
                AppCommonUtils.showToast(message);
            } else if("1005".equals(loginResultEntity.getCode())){
                AppCommonUtils.showToast(message);
            } else if("1006".equals(loginResultEntity.getCode())){
                AppCommonUtils.showToast(message);
            } else if("3001".equals(loginResultEntity.getCode())){
                // nickName and headUrl were set by UserInfoCallback, which every path to this
                // point passes through. The "4" matches the account type used in both login and
                // verification requests.
                Bundle bundle=new Bundle();
                bundle.putString("openId", activity.openId);
                bundle.putString("accountType", "4");
                bundle.putString("nickName", activity.nickName);
                bundle.putString("headUrl", activity.headUrl);

                AppCommonUtils.startActivityWithBundle(activity,bundle, BindPhoneActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
