/*
 * Extends the shared H5 screen for games. pageUrl records the URL it picks in h5GameUrl, and
 * H5GameReceiver is registered for the two pay actions and the log-in action. gotoBack either
 * walks the page history or ends the screen, handing back that URL.
 */
package com.jalvanor.qgy.ui.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.utils.AppPreferences;
import com.tencent.tauth.IUiListener;

/**
 * H5 games: the game of the "content" URL, or without one the game centre page. The page pays
 * through the JavaScript bridge and hears the result (QGYSDK.paySuccess / payFail); after a
 * log-in the game is reloaded with the user's signature. Leaving the last page returns result 2
 * with the game's URL as "h5Url", which the opening game centre uses to pass its token on.
 */
public class H5GameWebviewActivity extends H5PageActivity {

    /**
     * Null until pageUrl runs during initData; gotoBack passes it back as it is.
     */
    String h5GameUrl;

    @Override
    protected void initView() {
        super.initView();
        registerActions(new H5GameReceiver(this), "SDKPaySuccessAction", "SDKPayFailAction", "loginSuccessAction");
    }

    @Override
    protected String pageUrl(String content) {
        h5GameUrl = TextUtils.isEmpty(content) ? gameCentreUrl() : content;
        return h5GameUrl;
    }

    /** The game centre page (game_center_url) with the token when logged in. */
    static String gameCentreUrl() {
        // Stays null when logged out, and string concatenation then writes the literal text null,
        // giving "?token=null&jump=0&app=android".
        String token = null;
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            token = AppPreferences.getInstance().getToken(MyApplication.instance);
        }
        return AppState.gameCenterUrl + "?token=" + token + "&jump=0&app=android";
    }

    final void gotoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // Only reached once the WebView has no earlier page to go back to.
            Intent data = new Intent();
            data.putExtra("h5Url", h5GameUrl);
            setResult(2, data);
            finish();
        }
    }

    @Override
    protected View.OnClickListener backListener() {
        return new H5GameBackClickListener(this);
    }

    @Override
    protected IUiListener shareListener() {
        return new H5GameShareListener(this);
    }
}
