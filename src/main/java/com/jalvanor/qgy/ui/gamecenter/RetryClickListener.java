/*
 * Retry button listener that reloads whatever page GameCenterFragment2's static WebView currently
 * shows.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GameCenterFragment2 owner;

    RetryClickListener(GameCenterFragment2 gameCenterFragment2) {
        this.owner = gameCenterFragment2;
    }

    @Override
    public void onClick(View view) {
        GameCenterFragment2.mWebView.reload();
    }
}
