package com.jalvanor.qgy.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.PreferenceManager2;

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
			if (1 == PreferenceManager2.getInstance().getLoginState(MyApplication.instance)) {
				String token = PreferenceManager2.getInstance().getToken(MyApplication.instance);
				activity.mWebView.loadUrl("javascript:h5Reload('" + token + "')");
			}
		}
	}
}
