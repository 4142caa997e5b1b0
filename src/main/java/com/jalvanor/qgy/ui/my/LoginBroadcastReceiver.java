/*
 * Keeps PersonalInfoActivity in step with login broadcasts: "loginSuccessAction" reloads it
 * through initData and "exitLoginAction" closes it. Other actions are ignored.
 */
package com.jalvanor.qgy.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginBroadcastReceiver extends BroadcastReceiver {

    final PersonalInfoActivity activity;

    LoginBroadcastReceiver(PersonalInfoActivity personalInfoActivity) {
        this.activity=personalInfoActivity;
    }

    @Override
    public void onReceive(Context context, Intent myIntent) {
        // 接收广播处理
        if("loginSuccessAction".equals(myIntent.getAction())){
            activity.initData();
        }
        else if("exitLoginAction".equals(myIntent.getAction())) {
            // 退出登录时关闭页面
            activity.finish();
        }
    }
}
