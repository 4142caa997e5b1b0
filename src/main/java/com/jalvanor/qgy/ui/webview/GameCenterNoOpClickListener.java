/*
 * Click handler whose onClick is empty, so a view given it reacts to clicks with no effect.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

class GameCenterNoOpClickListener implements View.OnClickListener {

	final GameCenterWebViewActivity gameCenterActivity;

	GameCenterNoOpClickListener(GameCenterWebViewActivity gameCenterWebViewActivity) {
		this.gameCenterActivity = gameCenterWebViewActivity;
	}

	@Override
	public void onClick(View v) {
	}
}
