/*
 * Broadcast receiver that reloads RedPackageListActivity's coupons when the account changes. It
 * reacts to loginSuccessAction and to exitLoginAction, which LogoutCallback and
 * PasswordLogoutCallback send after a successful logout; other actions are ignored.
 */
package com.jalvanor.qgy.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver {
    final RedPackageListActivity activity;

    LoginStateReceiver(RedPackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("loginSuccessAction".equals(intent.getAction())
                || "exitLoginAction".equals(intent.getAction())) {
            activity.loadCoupons();//账号状态发生变化时, 需要重新加载拥有的红包列表
        }
    }
}
