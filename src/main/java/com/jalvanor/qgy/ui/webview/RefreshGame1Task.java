/*
 * Runnable that calls the page's JavaScript refreshGame with the captured game id and the fixed
 * state '1'. The activity's static web view must be non-null when it runs.
 */
package com.jalvanor.qgy.ui.webview;

class RefreshGame1Task implements Runnable {
    final GameCenterWebViewActivity.JsBridge owner;
    final String gameId;

    RefreshGame1Task(GameCenterWebViewActivity.JsBridge owner, String gameId) {
        this.owner = owner;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        GameCenterWebViewActivity.mWebView.loadUrl("javascript:refreshGame('" + this.gameId + "','1')");
    }

}
