/*
 * Handles two broadcasts for the new H5 screen. On "loginSuccessAction" it closes the loading
 * dialog and, if the saved login state is 1, hands the saved token to the page's h5Reload
 * function. On "shareAction" it reports a successful share with status "1" through
 * ApiRequests.updateShareLink, keyed by the activity's shareTag, and NewH5ShareActionCallback
 * checks the reply.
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

class NewH5ActionReceiver extends BroadcastReceiver {

	final NewH5WebViewActivity newH5Activity;

	NewH5ActionReceiver(NewH5WebViewActivity newH5WebViewActivity) {
		this.newH5Activity = newH5WebViewActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("loginSuccessAction".equals(intent.getAction())) {
			DialogUtils.dismissDialog(newH5Activity.mLoadingDialog);

			newH5Activity.mWebView.getUrl();
			if (1 == AppPreferences.getInstance().getLoginState(
					MyApplication.instance)) {
				String pToken = AppPreferences.getInstance().getToken(
						MyApplication.instance);
				newH5Activity.mWebView.loadUrl("javascript:h5Reload('" + pToken + "')");
			}
		} else if ("shareAction".equals(intent.getAction())) {
			// A null or empty shareTag means no report is sent.
			if (!TextUtils.isEmpty(newH5Activity.shareTag)) {
				ApiRequests.updateShareLink(newH5Activity.shareTag, "1", new NewH5ShareActionCallback(this));
			}
		}
	}
}
