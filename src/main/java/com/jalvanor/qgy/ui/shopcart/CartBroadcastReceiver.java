/*
 * Reloads the cart when one of the three actions that ShopcartActivity registers arrives, so
 * order, login-success and logout broadcasts re-run initData on the owning activity.
 */
package com.jalvanor.qgy.ui.shopcart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CartBroadcastReceiver extends BroadcastReceiver {

    final ShopcartActivity activity;

    CartBroadcastReceiver(ShopcartActivity shopcartactivity) {
        activity = shopcartactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("orderAction".equals(intent.getAction()) || "loginSuccessAction".equals(intent.getAction()) || "exitLoginAction".equals(intent.getAction())) {
            activity.initData();
        }
    }
}
