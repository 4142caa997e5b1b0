/*
 * Closes FindPasswordFinishActivity when a "loginSuccessAction" broadcast arrives. The activity
 * registers it for that action only and unregisters it in onDestroy.
 */
package com.jalvanor.qgy.ui.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishLoginReceiver extends BroadcastReceiver {
	final FindPasswordFinishActivity activity;
	FinishLoginReceiver(FindPasswordFinishActivity findpasswordfinishactivity) {
		this.activity = findpasswordfinishactivity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("loginSuccessAction".equals(action))
			this.activity.finish();
	}
}
