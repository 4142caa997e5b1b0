/*
 * Keeps every link inside the web view by returning false from shouldOverrideUrlLoading. It closes
 * the activity's loading dialog each time a page finishes loading.
 */
package com.jalvanor.qgy.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvanor.qgy.utils.DialogUtils;

class WebViewActivityClient extends WebViewClient {

	final WebviewActivity webViewActivity;

	WebViewActivityClient(WebviewActivity webViewActivity) {
		this.webViewActivity = webViewActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		DialogUtils.dismissDialog(webViewActivity.mLoadingDialog);
	}
}
