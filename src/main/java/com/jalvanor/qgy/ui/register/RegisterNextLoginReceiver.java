/*
 * Finishes RegisterNextActivity when a "loginSuccessAction" broadcast arrives, the action
 * LoginUserInfoCallback sends after a successful login.
 */
package com.jalvanor.qgy.ui.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RegisterNextLoginReceiver extends BroadcastReceiver {
    final RegisterNextActivity activity;

    RegisterNextLoginReceiver(RegisterNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Comparing from the constant means an intent without an action is ignored instead of
        // failing.
        if ("loginSuccessAction".equals(action)) {
            activity.finish();
        }
    }
}
