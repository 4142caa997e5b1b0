/*
 * Runnable that calls the page's JavaScript refreshGame with the captured game id and the fixed
 * state '3'. The activity's static web view must be non-null when it runs.
 */
package com.jalvanor.qgy.ui.webview;

class RefreshGame3Task implements Runnable {
    final GameCenterWebViewActivity.JsBridge owner;
    final String gameId;

    RefreshGame3Task(GameCenterWebViewActivity.JsBridge owner, String gameId) {
        this.owner = owner;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        GameCenterWebViewActivity.mWebView.loadUrl("javascript:refreshGame('" + this.gameId + "','3')");
    }


}
