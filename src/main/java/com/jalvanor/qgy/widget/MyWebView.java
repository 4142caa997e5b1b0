/*
 * A WebView that adds one helper for showing HTML strings rather than loading URLs.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for server-given HTML fragments (descriptions, notices).
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows an HTML fragment as UTF-8; a null fragment shows an empty page. */
    public void loadContent(String html) {
        // The base URL and history URL are null; a null fragment becomes an empty string before it
        // reaches WebView.
        loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
