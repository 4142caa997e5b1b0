/*
 * Copies each page title the web view reports into the external screen's titleView.
 */
package com.jalvanor.qgy.ui.webview;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExternalWebChromeClient extends WebChromeClient {

	final ExternalWebviewActivity externalActivity;

	ExternalWebChromeClient(ExternalWebviewActivity externalWebviewActivity) {
		this.externalActivity = externalWebviewActivity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// Null or empty titles are ignored, so the previous text stays on screen.
		if (!TextUtils.isEmpty(title)) {
			externalActivity.titleView.setText(title);
		}
	}
}
