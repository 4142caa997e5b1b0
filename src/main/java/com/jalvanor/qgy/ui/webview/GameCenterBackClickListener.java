/*
 * Back button for the game center that works through the static mWebView, not through the held
 * activity.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

class GameCenterBackClickListener implements View.OnClickListener {

	final GameCenterWebViewActivity gameCenterActivity;

	GameCenterBackClickListener(GameCenterWebViewActivity gameCenterWebViewActivity) {
		this.gameCenterActivity = gameCenterWebViewActivity;
	}

	@Override
	public void onClick(View v) {
		// Steps back through the page history first and leaves the screen only when there is none
		// left.
		if (GameCenterWebViewActivity.mWebView.canGoBack()) {
			GameCenterWebViewActivity.mWebView.goBack();
		} else {
			// The result must be set before finish() for the caller to receive code 1.
			gameCenterActivity.setResult(1);
			gameCenterActivity.finish();
		}
	}
}
