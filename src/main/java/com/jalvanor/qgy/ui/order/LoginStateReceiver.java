/*
 * Reloads ConfirmOrderSubmitActivity's order data when a loginSuccessAction or exitLoginAction
 * broadcast arrives, so the order shown follows the current account. Other actions are ignored.
 */
package com.jalvanor.qgy.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录状态改变广播接收器
 */
class LoginStateReceiver extends BroadcastReceiver {
    final ConfirmOrderSubmitActivity activity;
    LoginStateReceiver(ConfirmOrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("loginSuccessAction".equals(intent.getAction())
                || "exitLoginAction".equals(intent.getAction())) {
            activity.loadOrderData();
        }
    }
}
