/*
 * IUiListener for a share action that reports every outcome as a toast: share_success on
 * completion, share_cancel on cancel, and the UiError's dfb field on error.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
	private final GameDetailActivity activity;

	ShareListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(UiError e) {
		AppCommonUtils.showToast(e.dfb);
	}

	@Override
	public void onComplete(Object response) {
		// The response object is not examined; any completion counts as success.
		AppCommonUtils.showToast(activity.getString(R.string.share_success));
	}

	@Override
	public void onCancel() {
		AppCommonUtils.showToast(activity.getString(R.string.share_cancel));
	}
}
