/*
 * Finishes the held VerificationLoginActivity when it receives loginSuccessAction, which
 * VerificationLoginCallback and LoginCallback send on success, or exitLoginAction. Other actions
 * are ignored.
 */
package com.jalvanor.qgy.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VerificationFinishReceiver extends BroadcastReceiver {
	final VerificationLoginActivity activity;
	VerificationFinishReceiver(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if ("loginSuccessAction".equals(intent.getAction())|| "exitLoginAction".equals(intent.getAction())) {
			activity.finish();
		}

	}
}
