/*
 * Back button for the integral mall screen. With history, it goes back and then sends the stored
 * token to the page's h5Reload function; with no history, it finishes the activity.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.AppPreferences;

class IntegralMallBackClickListener implements View.OnClickListener {
	final IntegralMallWebViewActivity activity;

	IntegralMallBackClickListener(IntegralMallWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mWebView.canGoBack()) {
			activity.mWebView.goBack();
			// The token is read on every tap, so a login made since the page opened is passed on.
			String token = AppPreferences.getInstance().getToken(MyApplication.instance);
			activity.mWebView.loadUrl("javascript:h5Reload('" + token + "')");
		} else {
			activity.finish();
		}
	}
}
