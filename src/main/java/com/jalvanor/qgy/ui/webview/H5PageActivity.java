/*
 * Base for the app's H5 screens. initView builds the WebView and its settings, initBar wires the
 * back and share buttons, and initData reads the extras and loads the URL, so initView must run
 * before initData. Subclasses change behaviour only through the hook methods and registerActions.
 * The loading dialog field and the receiver list are shared state that onDestroy tears down.
 */
package com.jalvanor.qgy.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.interfaces.JavaScriptinterface;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What the H5 page screens share: a WebView (layout activity_h5_webview) loading the URL of the
 * "content" extra, titled by the "title" extra, with the app's JavaScript bridge as "android",
 * a loading dialog from page start to page finish, and receivers that are dropped on destroy. The
 * action bar's back button and the back key go to backListener; a screen with a shareListener
 * gets a share button that shares the current page without its query (which holds the token).
 */
abstract class H5PageActivity extends BaseActivity {

    /**
     * Set in initView. The page client's callbacks use it because inside the anonymous client
     * "this" is the client, not the activity.
     */
    Activity mActivity;
    WebView mWebView;
    Dialog mLoadingDialog;
    LinearLayout mRootLayout;
    /**
     * Stored by initBar so the back key runs the same instance as the bar button. While it is
     * still null, onKeyDown leaves the back key to the default handling.
     */
    private View.OnClickListener backListener;
    /**
     * Every receiver passed to registerActions, kept only so onDestroy can unregister each one.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();

    /**
     * Any layout returned here must still hold a LinearLayout root_layout and a WebView
     * h5_webview_wv, which initView casts without checks.
     */
    protected int layoutId() {
        return R.layout.activity_h5_webview;
    }

    /** Whether the page gets the app's JavaScript bridge; pages from outside the app do not. */
    protected boolean withJsBridge() {
        return true;
    }

    /** Back button and back key: walks the page history, then closes. */
    protected View.OnClickListener backListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        };
    }

    /** Told how a share from the share button ended; null for a screen without share button. */
    protected IUiListener shareListener() {
        return null;
    }

    /**
     * Repeated onPageStarted calls before a finish reuse the dialog that is already showing
     * instead of stacking new ones. onPageFinished dismisses whichever dialog the field holds.
     */
    protected WebViewClient pageClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
                    mLoadingDialog = DialogUtils.showLoadingDialog(mActivity);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtils.dismissDialog(mLoadingDialog);
            }
        };
    }

    @Override
    protected void initView() {
        setMyContentView(layoutId());
        mActivity = this;
        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        mWebView = (WebView) findViewById(R.id.h5_webview_wv);
        // Settings and the client are set here, before initData calls loadUrl, so the first page
        // already loads with JavaScript, DOM storage and the wide viewport.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(pageClient());
        if (withJsBridge()) {
            // The bridge is added before any page loads, so the first page can already reach
            // window.android.
            mWebView.addJavascriptInterface(new JavaScriptinterface(this, mWebView, mRootLayout), "android");
        }
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        String title = extras == null ? null : extras.getString("title");
        if (!TextUtils.isEmpty(title)) {
            getMyActionBar().setTitleText(title);
        }
        String url = pageUrl(extras == null ? null : extras.getString(AppConstants.CONTENT));
        // Nothing is loaded when pageUrl returns null or empty, which leaves a blank WebView.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /** The URL to load, given the "content" extra (null when absent). */
    protected String pageUrl(String content) {
        return content;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initBar() {
        backListener = backListener();
        getMyActionBar().setLeftOnClickListener(backListener);
        // shareListener() is called here only to decide whether to add the button. sharePage calls
        // it again, and in the subclasses shown each call builds a new listener.
        if (shareListener() != null) {
            ImageView shareView = new ImageView(this);
            shareView.setImageResource(R.drawable.share);
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePage();
                }
            });
            getMyActionBar().addRightView(shareView);
        }
    }

    private void sharePage() {
        String url = mWebView.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int query = url.indexOf('?');
        ShareInfo info = new ShareInfo();
        info.setTitle(TextUtils.isEmpty(mWebView.getTitle()) ? getString(R.string.app_name) : mWebView.getTitle());
        info.setContent("");
        info.setImgUrl(AppConfig.staticBaseUrl + "share_img.png");
        info.setUrl(query == -1 ? url : url.substring(0, query));
        ShareManager.getInstance().showSharePopupWithHandler(this, info, shareListener(), mRootLayout, null);
    }

    /** Registers a receiver for the actions; it is unregistered on destroy. */
    protected void registerActions(BroadcastReceiver receiver, String... actions) {
        // All actions go into one filter, so the one receiver hears every one of them.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
        receivers.add(receiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The view argument is null here, so a backListener must not read its view parameter.
        // Returning true stops the default handling, which would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && backListener != null) {
            backListener.onClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so no window outlives the activity. Receivers are
        // unregistered and the list cleared before the WebView stops loading and is destroyed, and
        // super.onDestroy runs last.
        DialogUtils.dismissDialog(mLoadingDialog);
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }
}
