/*
 * Receives share outcomes for the new H5 screen and shows a toast for each. On error and on
 * completion it also reports the result to the server through updateShareLink with the activity's
 * shareTag: "0" after an error and "1" after completion. Cancel only shows a toast and sends
 * nothing.
 */
package com.jalvanor.qgy.ui.webview;

import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class NewH5ShareListener implements IUiListener {

	final NewH5WebViewActivity newH5Activity;

	NewH5ShareListener(NewH5WebViewActivity newH5WebViewActivity) {
		this.newH5Activity = newH5WebViewActivity;
	}

	@Override
	public void onError(UiError e) {
		AppCommonUtils.showToast(e.dfb);

		// Skipped when shareTag is null or empty; the toast above still shows.
		if (!TextUtils.isEmpty(newH5Activity.shareTag)) {
			ApiRequests.updateShareLink(newH5Activity.shareTag, "0", new NewH5ShareErrorCallback(this));
		}
	}

	@Override
	public void onComplete(Object response) {
		AppCommonUtils.showToast(newH5Activity.getString(R.string.share_success));

		if (!TextUtils.isEmpty(newH5Activity.shareTag)) {
			ApiRequests.updateShareLink(newH5Activity.shareTag, "1", new NewH5ShareSuccessCallback(this));
		}
	}

	@Override
	public void onCancel() {
		AppCommonUtils.showToast(newH5Activity.getString(R.string.share_cancel));
	}
}
