/*
 * Replaces the base page client with HidePackageWebViewClient and opens a loading dialog itself.
 */
package com.jalvanor.qgy.ui.webview;

import android.webkit.WebViewClient;

import com.jalvanor.qgy.utils.DialogUtils;

/**
 * The hidden-packages H5 page: the "content" URL with the JavaScript bridge and a loading dialog
 * until the page finishes.
 */
public class HidePackageWebviewActivity extends H5PageActivity {

    @Override
    protected WebViewClient pageClient() {
        return new HidePackageWebViewClient(this);
    }

    @Override
    protected void initData() {
        // Shown before super.initData starts the load and kept in mLoadingDialog, which onDestroy
        // dismisses.
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        super.initData();
    }
}
