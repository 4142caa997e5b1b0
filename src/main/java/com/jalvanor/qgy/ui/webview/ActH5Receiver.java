/*
 * Handles two broadcasts for the activity H5 screen. On "loginSuccessAction" it closes the loading
 * dialog and, if the saved login state is 1, hands the saved token to the page's h5Reload
 * function. On "shareAction" it reports a successful share with status "1" through
 * ApiRequests.updateShareLink, and ActH5ShareActionCallback checks the reply.
 */
package com.jalvanor.qgy.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class ActH5Receiver extends BroadcastReceiver {

	final ActH5WebViewActivity actH5Activity;

	ActH5Receiver(ActH5WebViewActivity actH5WebViewActivity) {
		this.actH5Activity = actH5WebViewActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("loginSuccessAction".equals(intent.getAction())) {
			DialogUtils.dismissDialog(actH5Activity.mLoadingDialog);

			actH5Activity.mWebView.getUrl();
			if (1 == AppPreferences.getInstance().getLoginState(
					MyApplication.instance)) {
				String pToken = AppPreferences.getInstance().getToken(
						MyApplication.instance);
				actH5Activity.mWebView.loadUrl("javascript:h5Reload('" + pToken + "')");
			}
		} else if ("shareAction".equals(intent.getAction())) {
			// A null or empty shareExtra means no report is sent, so the server hears about shares
			// only when the activity has set one.
			if (!TextUtils.isEmpty(actH5Activity.shareExtra)) {
				ApiRequests.updateShareLink(actH5Activity.shareExtra, "1", new ActH5ShareActionCallback(this));
			}
		}
	}
}
