/*
 * Finishes FindPasswordMessageVerCodeActivity once a "loginSuccessAction" broadcast arrives, so
 * the SMS step closes after a login. The activity registers it in initData and unregisters it in
 * onDestroy.
 */
package com.jalvanor.qgy.ui.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageVerCodeLoginReceiver extends BroadcastReceiver {
	final FindPasswordMessageVerCodeActivity activity;

	MessageVerCodeLoginReceiver(
			FindPasswordMessageVerCodeActivity findpasswordmessagevercodeactivity) {
		this.activity = findpasswordmessagevercodeactivity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("loginSuccessAction".equals(action))
			activity.finish();
	}
}
