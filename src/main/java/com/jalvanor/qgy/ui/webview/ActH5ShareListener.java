/*
 * Receives share outcomes for the activity H5 screen and shows a toast for each. On error and on
 * completion it also reports the result to the server through updateShareLink with the activity's
 * shareExtra: "0" after an error and "1" after completion. Cancel only shows a toast and sends
 * nothing.
 */
package com.jalvanor.qgy.ui.webview;

import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ActH5ShareListener implements IUiListener {

	final ActH5WebViewActivity actH5Activity;

	ActH5ShareListener(ActH5WebViewActivity actH5WebViewActivity) {
		this.actH5Activity = actH5WebViewActivity;
	}

	@Override
	public void onError(UiError e) {
		AppCommonUtils.showToast(e.dfb);

		// Skipped when shareExtra is null or empty; the toast above still shows.
		if (!TextUtils.isEmpty(actH5Activity.shareExtra)) {
			ApiRequests.updateShareLink(actH5Activity.shareExtra, "0", new ActH5ShareErrorCallback(this));
		}
	}

	@Override
	public void onComplete(Object response) {
		AppCommonUtils.showToast(actH5Activity.getString(R.string.share_success));

		if (!TextUtils.isEmpty(actH5Activity.shareExtra)) {
			ApiRequests.updateShareLink(actH5Activity.shareExtra, "1", new ActH5ShareSuccessCallback(this));
		}
	}

	@Override
	public void onCancel() {
		AppCommonUtils.showToast(actH5Activity.getString(R.string.share_cancel));
	}
}
