/*
 * Runs the shared H5 screen with no JavaScript bridge. It puts an ExternalWebChromeClient on the
 * WebView and adds an "open" text button, handled by ExternalOpenAppClickListener, to the action
 * bar.
 */
package com.jalvanor.qgy.ui.webview;

import android.widget.TextView;

import com.jalvanor.qgy.R;

/**
 * Shows the web link of a push message opened while the app is in the background, titled by the
 * page's own title; "open" brings up the app and closes this screen.
 */
public class ExternalWebviewActivity extends H5PageActivity {

    TextView titleView;

    @Override
    protected boolean withJsBridge() {
        // Returning false keeps H5PageActivity.initView from adding the "android" interface to
        // this page.
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        titleView = getMyActionBar().getTitleTextView();
        mWebView.setWebChromeClient(new ExternalWebChromeClient(this));
    }

    @Override
    protected void initBar() {
        super.initBar();
        getMyActionBar().addRightTextWithClick(getString(R.string.open), new ExternalOpenAppClickListener(this));
    }
}
