/*
 * Back button for the new H5 screen. It goes back one entry in the web view's history if there is
 * one, and otherwise finishes the activity.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

class NewH5BackClickListener implements View.OnClickListener {

	final NewH5WebViewActivity newH5Activity;

	NewH5BackClickListener(NewH5WebViewActivity newH5WebViewActivity) {
		this.newH5Activity = newH5WebViewActivity;
	}

	@Override
	public void onClick(View v) {
		if (newH5Activity.mWebView.canGoBack()) {
			newH5Activity.mWebView.goBack();
		} else {
			newH5Activity.finish();
		}
	}
}
