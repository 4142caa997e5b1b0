/*
 * Keeps every navigation inside the hide-package WebView and dismisses the activity's loading
 * dialog once a page has finished loading.
 */
package com.jalvanor.qgy.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvanor.qgy.utils.DialogUtils;

class HidePackageWebViewClient extends WebViewClient {
	final HidePackageWebviewActivity hidePackageActivity;

	HidePackageWebViewClient(HidePackageWebviewActivity hidePackageActivity) {
		this.hidePackageActivity = hidePackageActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load each URL itself rather than handing it to another
		// app.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		DialogUtils.dismissDialog(hidePackageActivity.mLoadingDialog);
	}
}
