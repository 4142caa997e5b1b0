/*
 * Handles the logout reply for SettingActivity. After closing the loading dialog, it parses the
 * JSON into BaseEntity. Code "1" clears stored user info, signs out of QQ and the chat client,
 * runs the activity's own logout, clears the unread-message flag, broadcasts exitLoginAction and
 * finishes the activity. Any other code shows a failure toast.
 */
package com.jalvanor.qgy.ui.my;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.utils.AppPreferences;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;

import java.lang.reflect.Type;

/**
 * 退出登录
 */
class LogoutCallback extends ApiCallback {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Dismissed first so the spinner closes on both outcomes. mLoadingDialog must therefore be
        // non-null when the reply arrives.
        activity.mLoadingDialog.dismiss();
        Type type = new LogoutTypeToken(this).getType();
        Gson gson = new Gson();
        BaseEntity entity = (BaseEntity) gson.fromJson(response.toString(), type);
        if (entity.getCode().equals("1")) {//code=1:退出成功
            Log.i("SettingActivity", "退出成功");
            LoginHelper.clearUserInfo();//清除用户信息
            LoginHelper.getInstance().logoutQQ(activity);
            //广播通知退出登录
            Intent intent = new Intent();
            intent.setAction("exitLoginAction");
            EMClient.getInstance().logout(true);
            activity.logout();
            AppPreferences.getInstance().setHaveMessage(activity, false);
            // Sent after every local sign-out step, so receivers such as LoginStateReceiver reload
            // their data while the user is already signed out.
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            Log.i("SettingActivity", "退出失败");
            activity.showToast("退出失败", Toast.LENGTH_SHORT);
        }
    }
}
