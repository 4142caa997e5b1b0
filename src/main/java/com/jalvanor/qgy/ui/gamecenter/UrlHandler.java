/*
 * Message handler for GameCenterFragment2 that acts only on what == 1, whose data bundle must hold
 * a "url" string.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.AppPreferences;

class UrlHandler extends Handler {
    final GameCenterFragment2 owner;

    UrlHandler(GameCenterFragment2 gameCenterFragment2) {
        this.owner = gameCenterFragment2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String url = msg.getData().getString("url");
                String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                // If that URL carried a null token, the page's h5Reload is called with the token
                // stored now; otherwise nothing happens.
                if (-1 != url.indexOf("token=null")) {
                    GameCenterFragment2.mWebView.loadUrl("javascript:h5Reload('" + token + "')");
                    return;
                }
                return;
            default:
                return;
        }
    }
}
