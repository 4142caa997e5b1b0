/*
 * Calls the page's JavaScript refreshGame with this game id and status '1' in
 * GameCenterFragment2's static WebView. Post it to the UI thread, as WebView calls need that.
 */
package com.jalvanor.qgy.ui.gamecenter;

class RefreshGameStatus1Runnable implements Runnable {
    final GameCenterFragment2.GameJsBridge owner;
    final String gameId;

    RefreshGameStatus1Runnable(GameCenterFragment2.GameJsBridge gameJsBridge, String str) {
        this.owner = gameJsBridge;
        this.gameId = str;
    }

    @Override
    public void run() {
        GameCenterFragment2.mWebView.loadUrl("javascript:refreshGame('" + this.gameId + "','1')");
    }
}
