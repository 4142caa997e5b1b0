/*
 * Adds H5LoginReceiver for the log-in broadcast, H5BackClickListener for back and H5ShareListener
 * for the share button to the shared H5 screen.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

import com.tencent.tauth.IUiListener;

/**
 * H5 page of the app's server (activities, banners, the points "step" pages): the "content" URL
 * with the JavaScript bridge; after a log-in the page gets the token through h5Reload.
 */
public class H5WebViewActivity extends H5PageActivity {

    @Override
    protected void initView() {
        super.initView();
        // Registered after super.initView, so the WebView exists when the receiver is built.
        registerActions(new H5LoginReceiver(this), "loginSuccessAction");
    }

    @Override
    protected View.OnClickListener backListener() {
        return new H5BackClickListener(this);
    }

    @Override
    protected IUiListener shareListener() {
        return new H5ShareListener(this);
    }
}
