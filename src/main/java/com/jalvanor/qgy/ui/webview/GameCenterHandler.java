/*
 * Drives the game center's loading state from messages. A "what" of 0 creates and shows a loading
 * dialog kept in mLoadingDialog, and 1 closes it and may refresh the page's token. Other codes do
 * nothing.
 */
package com.jalvanor.qgy.ui.webview;

import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class GameCenterHandler extends Handler {

	final GameCenterWebViewActivity gameCenterActivity;

	GameCenterHandler(GameCenterWebViewActivity gameCenterWebViewActivity) {
		this.gameCenterActivity = gameCenterWebViewActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				gameCenterActivity.mLoadingDialog = DialogUtils.showLoadingDialog(gameCenterActivity.mActivity);
				gameCenterActivity.mLoadingDialog.show();
				break;
			case 1:
				DialogUtils.dismissDialog(gameCenterActivity.mLoadingDialog);
				// Reads the url that the sender placed under the "url" key of the message bundle.
				String url = msg.getData().getString("url");

				String token = AppPreferences.getInstance().getToken(
						MyApplication.instance);
				// Only a url containing "token=null", for example "page?token=null", triggers
				// h5Reload with the stored token.
				if (-1 != url.indexOf("token=null")) {
					GameCenterWebViewActivity.mWebView.loadUrl("javascript:h5Reload('" + token + "')");
				}
				break;
			default:
				break;
		}
	}
}
