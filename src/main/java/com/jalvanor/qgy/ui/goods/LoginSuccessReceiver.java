/*
 * Registered by ReturnGoodsQueryActivity for "loginSuccessAction". On that action it reloads the
 * first page, so the list refreshes after a sign-in.
 */
package com.jalvanor.qgy.ui.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginSuccessReceiver extends BroadcastReceiver {

	final ReturnGoodsQueryActivity activity;
	
	LoginSuccessReceiver(ReturnGoodsQueryActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("loginSuccessAction".equals(intent.getAction())) {
			activity.loadFirstPage();
		}
	}
}
