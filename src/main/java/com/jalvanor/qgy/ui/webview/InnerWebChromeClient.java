/*
 * Copies each page title that the inner WebView reports into the activity's title view.
 */
package com.jalvanor.qgy.ui.webview;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 内部webview,配置webview的Webchrome属性
 */
class InnerWebChromeClient extends WebChromeClient {
	final InnerWebviewActivity innerActivity;
	
	InnerWebChromeClient(InnerWebviewActivity innerActivity) {
		this.innerActivity = innerActivity;
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// Empty or null titles are ignored, so the previous title stays on screen.
		if (!TextUtils.isEmpty(title)) {
			innerActivity.titleView.setText(title);
		}
	}
}
