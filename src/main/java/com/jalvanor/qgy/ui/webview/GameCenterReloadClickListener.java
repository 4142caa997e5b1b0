/*
 * Reloads the current page in the game center's static mWebView field when clicked.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

class GameCenterReloadClickListener implements View.OnClickListener {

	final GameCenterWebViewActivity gameCenterActivity;

	GameCenterReloadClickListener(GameCenterWebViewActivity gameCenterWebViewActivity) {
		this.gameCenterActivity = gameCenterWebViewActivity;
	}

	@Override
	public void onClick(View v) {
		GameCenterWebViewActivity.mWebView.reload();
	}
}
