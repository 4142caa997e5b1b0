/*
 * Runs the shared H5 screen without the JavaScript bridge, with InnerWebChromeClient on the
 * WebView and an "open" button handled by InnerOpenAppClickListener.
 */
package com.jalvanor.qgy.ui.webview;

import android.widget.TextView;

import com.jalvanor.qgy.R;

/**
 * Shows a rich push message (a local HTML file, the "content" extra) titled by the page's own
 * title; "open" brings up the app and closes this screen.
 */
public class InnerWebviewActivity extends H5PageActivity {

    TextView titleView;

    @Override
    protected boolean withJsBridge() {
        // False keeps the local HTML file from getting the "android" interface.
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        titleView = getMyActionBar().getTitleTextView();
        mWebView.setWebChromeClient(new InnerWebChromeClient(this));
    }

    @Override
    protected void initBar() {
        super.initBar();
        getMyActionBar().addRightTextWithClick(getString(R.string.open), new InnerOpenAppClickListener(this));
    }
}
