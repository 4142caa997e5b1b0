/*
 * Back-button handler for the H5 screen: it goes back in the activity's WebView history if it can,
 * and otherwise finishes the activity.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

/**
 * H5界面，返回键监听器
 */
class H5BackClickListener implements View.OnClickListener {
	final H5WebViewActivity activity;

	H5BackClickListener(H5WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mWebView.canGoBack()) {
			activity.mWebView.goBack();
		} else {
			activity.finish();
		}
	}
}
