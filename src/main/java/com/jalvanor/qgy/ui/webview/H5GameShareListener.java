/*
 * Shows the result of a share from the H5 game screen as a toast. Errors show the dfb text, and
 * success or cancel shows the matching string resource.
 */
package com.jalvanor.qgy.ui.webview;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class H5GameShareListener implements IUiListener {

	final H5GameWebviewActivity h5GameActivity;
	
	H5GameShareListener(H5GameWebviewActivity h5GameActivity) {
		this.h5GameActivity = h5GameActivity;
	}
	
	@Override
	public void onError(UiError error) {
		AppCommonUtils.showToast(error.dfb);
	}

	@Override
	public void onComplete(Object response) {
		AppCommonUtils.showToast(h5GameActivity.getString(R.string.share_success));
	}

	@Override
	public void onCancel() {
		AppCommonUtils.showToast(h5GameActivity.getString(R.string.share_cancel));
	}
}
