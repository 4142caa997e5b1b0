/*
 * Keeps link navigation inside the live screen's web view, since the override returns false. It
 * clears the progress dialog both when a link is followed and when a page finishes loading.
 */
package com.jalvanor.qgy.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LiveWebViewClient extends WebViewClient {

	final LiveWebviewActivity liveActivity;

	LiveWebViewClient(LiveWebviewActivity webviewActivity) {
		this.liveActivity = webviewActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		liveActivity.removeProgressDialog();
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		liveActivity.removeProgressDialog();
	}
}
