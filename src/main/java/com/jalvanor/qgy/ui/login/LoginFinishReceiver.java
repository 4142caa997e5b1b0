/*
 * Finishes the held LoginActivity when the broadcast action is loginSuccessAction, which
 * LoginCallback sends on success, or exitLoginAction. Any other action is ignored.
 */
package com.jalvanor.qgy.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginFinishReceiver extends BroadcastReceiver {

	final LoginActivity activity;
	LoginFinishReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if ("loginSuccessAction".equals(intent.getAction()) || "exitLoginAction".equals(intent.getAction())) {
			activity.finish();
		}

	}
}
