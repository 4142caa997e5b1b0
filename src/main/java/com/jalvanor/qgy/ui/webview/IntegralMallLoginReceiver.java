/*
 * Handles the "loginSuccessAction" broadcast for the integral mall screen. It closes the
 * activity's loading dialog and then, if logged in, gives the page the stored token through its
 * h5Reload JavaScript function. It reads mLoadingDialog and mWebView directly from the activity.
 */
package com.jalvanor.qgy.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class IntegralMallLoginReceiver extends BroadcastReceiver {
	final IntegralMallWebViewActivity integralMallActivity;

	IntegralMallLoginReceiver(IntegralMallWebViewActivity integralMallWebViewActivity) {
		this.integralMallActivity = integralMallWebViewActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("loginSuccessAction".equals(intent.getAction())) {
			DialogUtils.dismissDialog(integralMallActivity.mLoadingDialog);

			// A login state other than 1 leaves the page untouched; only the dialog is closed.
			if (1 == AppPreferences.getInstance().getLoginState(
					MyApplication.instance)) {
				String pToken = AppPreferences.getInstance().getToken(
						MyApplication.instance);
				integralMallActivity.mWebView.loadUrl("javascript:h5Reload('" + pToken + "')");
			}
		}
	}
}
