/*
 * Finishes FindPasswordGraphVerCodeActivity when a "loginSuccessAction" broadcast is received. Any
 * other action is ignored, and the activity releases the receiver in its onDestroy.
 */
package com.jalvanor.qgy.ui.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GraphVerCodeLoginReceiver extends BroadcastReceiver {
	final FindPasswordGraphVerCodeActivity activity;

	GraphVerCodeLoginReceiver(
			FindPasswordGraphVerCodeActivity findpasswordgraphvercodeactivity) {
		this.activity = findpasswordgraphvercodeactivity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("loginSuccessAction".equals(action))
			activity.finish();
	}
}
