/*
 * Finishes UpdatePasswordSuccessActivity when a "loginSuccessAction" broadcast arrives. The
 * activity registers it for that single action and unregisters it in onDestroy.
 */
package com.jalvanor.qgy.ui.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdatePasswordLoginReceiver extends BroadcastReceiver {
	final UpdatePasswordSuccessActivity activity;

	UpdatePasswordLoginReceiver(UpdatePasswordSuccessActivity updatepasswordsuccessactivity) {
		super();
		activity = updatepasswordsuccessactivity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("loginSuccessAction".equals(action))
			activity.finish();
	}
}
