/*
 * Calls the page's JavaScript refreshGame with this game id and status '2' in
 * GameCenterFragment2's static WebView. Post it to the UI thread, as WebView calls need that.
 */
package com.jalvanor.qgy.ui.gamecenter;

class RefreshGameStatus2Runnable implements Runnable {
    final GameCenterFragment2.GameJsBridge owner;
    final String gameId;

    RefreshGameStatus2Runnable(GameCenterFragment2.GameJsBridge gameJsBridge, String str) {
        this.owner = gameJsBridge;
        this.gameId = str;
    }

    @Override
    public void run() {
        GameCenterFragment2.mWebView.loadUrl("javascript:refreshGame('" + this.gameId + "','2')");
    }
}
