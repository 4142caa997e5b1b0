/*
 * Reloads the exchange code list when a broadcast arrives whose action is "loginSuccessAction" or
 * "exitLoginAction". Broadcasts with any other action are ignored.
 */
package com.jalvanor.qgy.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExchangeCodeLoginReceiver extends BroadcastReceiver {
    final ExchangeCodeListActivity activity;

    ExchangeCodeLoginReceiver(ExchangeCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("loginSuccessAction".equals(intent.getAction()) || "exitLoginAction".equals(intent.getAction())) {
            this.activity.reloadExchangeCodes();
        }
    }
}
