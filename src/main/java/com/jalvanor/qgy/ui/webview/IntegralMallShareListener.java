/*
 * Shows the result of a share from the integral mall screen as a toast: the error's dfb text, or
 * the share_success or share_cancel string.
 */
package com.jalvanor.qgy.ui.webview;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class IntegralMallShareListener implements IUiListener {
	final IntegralMallWebViewActivity activity;

	IntegralMallShareListener(IntegralMallWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(UiError error) {
		AppCommonUtils.showToast(error.dfb);
	}

	@Override
	public void onComplete(Object response) {
		AppCommonUtils.showToast(activity.getString(R.string.share_success));
	}

	@Override
	public void onCancel() {
		AppCommonUtils.showToast(activity.getString(R.string.share_cancel));
	}
}
