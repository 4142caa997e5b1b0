/*
 * Turns the outcome of a share started from the game SDK screen into a toast. A failure shows the
 * error's dfb text, while a success or cancel shows the activity's share_success or share_cancel
 * string.
 */
package com.jalvanor.qgy.ui.webview;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class GameSdkShareListener implements IUiListener {

	/**
	 * Used only to look up string resources for the toasts.
	 */
	final GameSdkWebviewActivity gameSdkActivity;
	
	GameSdkShareListener(GameSdkWebviewActivity gameSdkActivity) {
		this.gameSdkActivity = gameSdkActivity;
	}
	
	@Override
	public void onError(UiError error) {
		AppCommonUtils.showToast(error.dfb);
	}

	@Override
	public void onComplete(Object response) {
		AppCommonUtils.showToast(gameSdkActivity.getString(R.string.share_success));
	}

	@Override
	public void onCancel() {
		AppCommonUtils.showToast(gameSdkActivity.getString(R.string.share_cancel));
	}
}
