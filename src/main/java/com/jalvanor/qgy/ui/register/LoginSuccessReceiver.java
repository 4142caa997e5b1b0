/*
 * Closes BindPhoneActivity when a "loginSuccessAction" broadcast arrives, such as the one
 * BindLoginListener sends after a successful bind.
 */
package com.jalvanor.qgy.ui.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 成功登陆广播
 */
class LoginSuccessReceiver extends BroadcastReceiver {
    final BindPhoneActivity activity;

    LoginSuccessReceiver(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked against the name again before finishing.
        if("loginSuccessAction".equals(intent.getAction())){
            activity.finish();
        }
    }
}
