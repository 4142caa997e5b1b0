/*
 * Reloads the shop cart by calling initData on the owning fragment whenever an orderAction,
 * loginSuccessAction or exitLoginAction broadcast arrives; any other action is ignored.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShopCartActionReceiver extends BroadcastReceiver {
    final ShopCartFragment owner;

    ShopCartActionReceiver(ShopCartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("orderAction".equals(intent.getAction()) || "loginSuccessAction".equals(intent.getAction())
                || "exitLoginAction".equals(intent.getAction())) {
            owner.initData();
        }
    }
}
