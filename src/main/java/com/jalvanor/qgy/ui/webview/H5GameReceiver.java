/*
 * Passes broadcasts into the H5 game page. The pay success and pay fail actions call
 * QGYSDK.paySuccess or payFail with the shared AppState.gameOrderId. A login success rebuilds the
 * current URL with fresh uid, time and sign parameters, stores the result in the activity's
 * h5GameUrl and loads it.
 */
package com.jalvanor.qgy.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;

class H5GameReceiver extends BroadcastReceiver {

	final H5GameWebviewActivity h5GameActivity;
	
	H5GameReceiver(H5GameWebviewActivity h5GameActivity) {
		this.h5GameActivity = h5GameActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("SDKPaySuccessAction".equals(intent.getAction())) {
			h5GameActivity.mWebView.loadUrl("javascript:QGYSDK.paySuccess('" + AppState.gameOrderId + "')");
		} else if ("SDKPayFailAction".equals(intent.getAction())) {
			h5GameActivity.mWebView.loadUrl("javascript:QGYSDK.payFail('" + AppState.gameOrderId + "')");
		} else if ("loginSuccessAction".equals(intent.getAction())) {
			String url = h5GameActivity.mWebView.getUrl();
			// If the WebView has no current URL yet, nothing is rebuilt or reloaded.
			if (!TextUtils.isEmpty(url)) {
				String uid = AppPreferences.getInstance().getUserId(MyApplication.instance);
				long time = System.currentTimeMillis();
				StringBuilder sb = new StringBuilder();
				// The sign input is uid, then the millisecond time, then the literal suffix. For
				// example, uid 42 at time 1000 gives "421000qgy", which md5Hex then hashes.
				sb.append(uid).append(time).append("qgy");
				Uri oldUri = Uri.parse(url);
				// The query is cleared and then rebuilt, so old uid, time and sign values are
				// dropped rather than duplicated. Every other parameter, including repeated ones,
				// is copied back.
				Uri.Builder builder = oldUri.buildUpon().clearQuery();
				for (String name : oldUri.getQueryParameterNames()) {
					if (!"uid".equals(name) && !"time".equals(name) && !"sign".equals(name)) {
						for (String value : oldUri.getQueryParameters(name)) {
							builder.appendQueryParameter(name, value);
						}
					}
				}
				builder.appendQueryParameter("uid", uid)
						.appendQueryParameter("time", String.valueOf(time))
						.appendQueryParameter("sign", Md5Util.md5Hex(sb.toString()));
				h5GameActivity.h5GameUrl = builder.build().toString();
				h5GameActivity.mWebView.loadUrl(h5GameActivity.h5GameUrl);
			}
		}
	}
}
