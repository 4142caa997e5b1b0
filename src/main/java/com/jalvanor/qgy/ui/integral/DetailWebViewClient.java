/*
 * Overrides no callbacks, so each WebViewClient default applies to every page the detail WebView
 * loads.
 */
package com.jalvanor.qgy.ui.integral;

import android.webkit.WebViewClient;

/**
 * Client for the goods description page in IntegralDetailActivity. Setting a client keeps the
 * page's links inside the detail WebView instead of handing them to a browser.
 */
class DetailWebViewClient extends WebViewClient {
    final IntegralDetailActivity activity;

    DetailWebViewClient(IntegralDetailActivity activity) {
        this.activity = activity;
    }
}
