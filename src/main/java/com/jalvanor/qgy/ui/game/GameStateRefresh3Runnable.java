/*
 * Calls refreshGame in the page of the static GameCenterNewActivity.mWebView with the game id and
 * state "3", escaping the id first.
 */
package com.jalvanor.qgy.ui.game;

import java.util.Locale;

class GameStateRefresh3Runnable implements Runnable {
    final GameCenterNewActivity.GameCenterJsBridge owner;
    final String gameId;

    GameStateRefresh3Runnable(GameCenterNewActivity.GameCenterJsBridge owner, String gameId) {
        this.owner = owner;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        GameCenterNewActivity.mWebView.loadUrl("javascript:refreshGame('" + jsEscape(gameId) + "','3')");
    }

    private static String jsEscape(String value) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(value).toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
