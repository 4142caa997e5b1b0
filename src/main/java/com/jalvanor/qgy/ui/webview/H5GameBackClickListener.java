/*
 * Back-button handler for the H5 game screen. It leaves the whole decision to the activity's
 * gotoBack method.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

/**
 * H5游戏界面，返回键监听器
 *
 */
class H5GameBackClickListener implements View.OnClickListener {

	final H5GameWebviewActivity h5GameActivity;
	
	H5GameBackClickListener(H5GameWebviewActivity h5GameActivity) {
		this.h5GameActivity = h5GameActivity;
	}
	
	@Override
	public void onClick(View v) {
		h5GameActivity.gotoBack();
	}
}
