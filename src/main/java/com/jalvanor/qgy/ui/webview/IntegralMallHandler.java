/*
 * Handles page-load messages for the integral mall screen. Message 0 creates and shows a new
 * loading dialog. Message 1 ends the pull-to-refresh and dismisses the dialog. If the loaded URL
 * carries a token parameter, message 1 also hands the stored token to the page's h5Reload
 * function.
 */
package com.jalvanor.qgy.ui.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class IntegralMallHandler extends Handler {
	final IntegralMallWebViewActivity activity;

	IntegralMallHandler(IntegralMallWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 开始加载
		case 0:
			activity.mLoadingDialog = DialogUtils.showLoadingDialog(activity.mActivity);
			activity.mLoadingDialog.show();
			break;
		// 加载完成
		case 1:
			activity.mPtrFrameLayout.refreshComplete();
			DialogUtils.dismissDialog(activity.mLoadingDialog);
			// Precondition: a message 1 must carry a "url" string in its data bundle, because it
			// is read without a null check.
			Bundle data = msg.getData();
			String url = data.getString("url");
			// Any URL that contains "token=" passes, whatever its value, including "token=null".
			if (url.contains("token=null") || url.contains("token=")) {
				String token = AppPreferences.getInstance().getToken(MyApplication.instance);
				activity.mWebView.loadUrl("javascript:h5Reload('" + token + "')");
			}
			break;
		}
	}
}
