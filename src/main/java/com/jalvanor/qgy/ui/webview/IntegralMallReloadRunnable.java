/*
 * Reloads the integral mall WebView, which it reaches through the pull-to-refresh handler's
 * activity field.
 */
package com.jalvanor.qgy.ui.webview;

class IntegralMallReloadRunnable implements Runnable {
	final IntegralMallPtrHandler ptrHandler;

	IntegralMallReloadRunnable(IntegralMallPtrHandler ptrHandler) {
		this.ptrHandler = ptrHandler;
	}

	@Override
	public void run() {
		ptrHandler.activity.mWebView.reload();
	}
}
