/*
 * Runs on the Looper of the thread that created it and reacts only to message code 1. It reads the
 * "url" string from the message's data and, if that string contains "token=null", calls h5Reload
 * in the page of the static GameCenterNewActivity.mWebView with the token from AppPreferences.
 */
package com.jalvanor.qgy.ui.game;

import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.AppPreferences;

class GameCenterHandler extends Handler {
    final GameCenterNewActivity activity;

    GameCenterHandler(GameCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other code are passed to the base class and otherwise ignored.
        switch (msg.what) {
            case 1: {
                // Pages opened without a token are reloaded with the stored one
                String url = msg.getData().getString("url");
                String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                if (-1 != url.indexOf("token=null")) {
                    GameCenterNewActivity.mWebView.loadUrl("javascript:h5Reload('" + token + "')");
                }
            }
            break;
        }
    }
}
