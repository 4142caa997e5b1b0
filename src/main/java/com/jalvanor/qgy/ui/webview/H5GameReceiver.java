package com.jalvanor.qgy.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.PreferenceManager2;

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
			if (!TextUtils.isEmpty(url)) {
				String uid = PreferenceManager2.getInstance().getUserId(MyApplication.instance);
				long time = System.currentTimeMillis();
				StringBuilder sb = new StringBuilder();
				sb.append(uid).append(time).append("qgy");
				h5GameActivity.h5GameUrl = url + "?uid=" + uid + "&time=" + time + "&sign=" + Md5Util.md5Hex(sb.toString());
				h5GameActivity.mWebView.loadUrl(h5GameActivity.h5GameUrl);
			}
		}
	}
}
