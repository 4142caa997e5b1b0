/*
 * Handles loginSuccessAction on the H5 screen. It closes the activity's loading dialog and, when
 * the stored login state is 1, passes the saved token to the page's h5Reload JavaScript function.
 */
package com.jalvanor.qgy.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class H5LoginReceiver extends BroadcastReceiver {
	final H5WebViewActivity activity;

	H5LoginReceiver(H5WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("loginSuccessAction".equals(intent.getAction())) {
			DialogUtils.dismissDialog(activity.mLoadingDialog);
			String url = activity.mWebView.getUrl();
			// Any other login state leaves the page as it is, but the dialog has already been
			// dismissed.
			if (1 == AppPreferences.getInstance().getLoginState(MyApplication.instance)) {
				String token = AppPreferences.getInstance().getToken(MyApplication.instance);
				activity.mWebView.loadUrl("javascript:h5Reload('" + token + "')");
			}
		}
	}
}
