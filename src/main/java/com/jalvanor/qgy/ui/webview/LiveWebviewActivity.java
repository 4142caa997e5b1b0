/*
 * Runs the shared H5 screen without the JavaScript bridge, using LiveWebViewClient and a progress
 * dialog that is opened before loading.
 */
package com.jalvanor.qgy.ui.webview;

import android.webkit.WebViewClient;

import com.jalvanor.qgy.R;

/**
 * A live room or the hidden-packages page: the "content" URL under the "title" extra, with a
 * progress dialog until the page loads.
 */
public class LiveWebviewActivity extends H5PageActivity {

    @Override
    protected boolean withJsBridge() {
        return false;
    }

    @Override
    protected WebViewClient pageClient() {
        return new LiveWebViewClient(this);
    }

    @Override
    protected void initData() {
        // Opened before super.initData calls loadUrl, so it is up for the whole first load.
        showProgressDialog(R.string.loading_text);
        super.initData();
    }
}
