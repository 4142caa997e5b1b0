/*
 * Handles the about-us screen's back button: while the activity's WebView has history it steps
 * back one page, and otherwise it closes the activity.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

/**
 * 关于我们，返回键监听器
 *
 */
class AboutUsBackListener implements View.OnClickListener {
	
	final AboutUsWebviewActivity aboutUsActivity;
	
	AboutUsBackListener(AboutUsWebviewActivity aboutUsActivity) {
		this.aboutUsActivity = aboutUsActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (aboutUsActivity.mWebView.canGoBack()) {
			aboutUsActivity.mWebView.goBack();
		} else {
			aboutUsActivity.finish();
		}
	}
}
