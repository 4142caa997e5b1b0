/*
 * Turns share outcomes for the other H5 screen into toasts. An error shows the text carried in the
 * UiError, while completion and cancellation show the share_success and share_cancel strings from
 * the activity's resources.
 */
package com.jalvanor.qgy.ui.webview;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class OtherH5ShareListener implements IUiListener {

	final OtherH5WebViewActivity otherH5Activity;

	OtherH5ShareListener(OtherH5WebViewActivity otherH5WebViewActivity) {
		this.otherH5Activity = otherH5WebViewActivity;
	}

	@Override
	public void onError(UiError e) {
		AppCommonUtils.showToast(e.dfb);
	}

	@Override
	public void onComplete(Object response) {
		AppCommonUtils.showToast(otherH5Activity.getString(R.string.share_success));
	}

	@Override
	public void onCancel() {
		AppCommonUtils.showToast(otherH5Activity.getString(R.string.share_cancel));
	}
}
