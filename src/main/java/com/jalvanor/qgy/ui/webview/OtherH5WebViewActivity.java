/*
 * Adds OtherH5LoginReceiver for log-in, plus OtherH5BackClickListener and OtherH5ShareListener, to
 * the shared H5 screen.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

import com.tencent.tauth.IUiListener;

/**
 * Another H5 page of the app's server with share; after a log-in the page gets the token.
 */
public class OtherH5WebViewActivity extends H5PageActivity {

    @Override
    protected void initView() {
        super.initView();
        // Registered after super.initView, so the WebView exists when the receiver is built.
        registerActions(new OtherH5LoginReceiver(this), "loginSuccessAction");
    }

    @Override
    protected View.OnClickListener backListener() {
        return new OtherH5BackClickListener(this);
    }

    @Override
    protected IUiListener shareListener() {
        return new OtherH5ShareListener(this);
    }
}
