/*
 * Back button for the other H5 screen. It steps back one entry in the web view's history when
 * possible, and otherwise finishes the activity.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

class OtherH5BackClickListener implements View.OnClickListener {

	final OtherH5WebViewActivity otherH5Activity;

	OtherH5BackClickListener(OtherH5WebViewActivity otherH5WebViewActivity) {
		otherH5Activity = otherH5WebViewActivity;
	}

	@Override
	public void onClick(View v) {
		if (otherH5Activity.mWebView.canGoBack()) {
			otherH5Activity.mWebView.goBack();
		} else {
			otherH5Activity.finish();
		}
	}
}
