/*
 * Click handler that finishes the held activity at once, without stepping back through any web
 * view history.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

class ActH5CloseClickListener implements View.OnClickListener {

	final ActH5WebViewActivity actH5Activity;

	ActH5CloseClickListener(ActH5WebViewActivity actH5WebViewActivity) {
		this.actH5Activity = actH5WebViewActivity;
	}

	@Override
	public void onClick(View v) {
		actH5Activity.finish();
	}
}
