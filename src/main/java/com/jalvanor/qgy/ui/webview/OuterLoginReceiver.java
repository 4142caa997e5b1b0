/*
 * On "loginSuccessAction", closes the outer screen's loading dialog. If the stored login state is
 * 1, it loads the event page again with fresh query parameters built from the activity's eventUrl
 * and eventId.
 */
package com.jalvanor.qgy.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class OuterLoginReceiver extends BroadcastReceiver {

	final OuterWebViewActivity outerActivity;

	OuterLoginReceiver(OuterWebViewActivity outerWebViewActivity) {
		this.outerActivity = outerWebViewActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("loginSuccessAction".equals(intent.getAction())) {
			DialogUtils.dismissDialog(outerActivity.mLoadingDialog);
			if (1 == AppPreferences.getInstance().getLoginState(
					MyApplication.instance)) {
				// Any existing query is dropped. For example, "page?x=1" with eventId 7 becomes
				// "page?token=T&activityId=7&app=android", where T is the stored token, and a url
				// without "?" is used whole.
				int index = outerActivity.eventUrl.indexOf("?");
				String url;
				if (-1 != index) {
					url = outerActivity.eventUrl.substring(0, index);
				} else {
					url = outerActivity.eventUrl;
				}

				url = url + "?token=" + AppPreferences.getInstance().getToken(MyApplication.instance)
						+ "&activityId=" + outerActivity.eventId + "&app=android";

				outerActivity.mWebView.loadUrl(url);
			}
		}
	}
}
