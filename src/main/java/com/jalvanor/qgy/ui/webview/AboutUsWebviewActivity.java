/*
 * Shows a web page, whose address and title come from the launching intent, in a WebView with a
 * share button in the action bar. initView configures the WebView with PageClient,
 * CustomChromeClient and a JsBridge exposed to page scripts as "android", then registers a
 * receiver for "loginSuccessAction". initData loads the URL kept in mContent. mContent is shared
 * state: PageClient passes it to link handling, and isContentOrigin checks page URLs against it
 * before the stored token is handed to the page. Page scripts use JsBridge to open share, login,
 * order and payment screens, and onDestroy unregisters the receiver and tears the WebView down.
 */
package com.jalvanor.qgy.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.my.MyActivitiesListActivity;
import com.jalvanor.qgy.ui.order.ConfirmOrderSuccessActivity;
import com.jalvanor.qgy.ui.order.OrderDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.tencent.tauth.IUiListener;

/**
 * @comment webview
 */
public class AboutUsWebviewActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Also swapped in and out of its parent by CustomChromeClient while full-screen video is
     * shown.
     */
    WebView mWebView;

    /**
     * Replaced on every onPageStarted; dismissed in onPageFinished, onPause and onDestroy.
     */
    Dialog mLoadingDialog;

    // 分享接口
    private IUiListener iuiListener = new AboutUsShareListener(this);

    /**
     * Anchor view passed to ShareManager for both share popups.
     */
    private LinearLayout mRootLayout;

    // 广播
    protected BroadcastReceiver loginReceiver;

    /**
     * Lets the inner client and bridge classes use the activity as a Context.
     */
    private Activity mActivity;

    /**
     * Starting URL; later used as the origin reference for link handling and token handoff.
     */
    private String mContent;

    @Override
    protected void initView() {
        // mWebView must be assigned here, since initData and every lifecycle method dereference
        // it.
        setMyContentView(R.layout.activity_h5_webview);

        mActivity = this;

        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        mWebView = (WebView) findViewById(R.id.h5_webview_wv);
        // 设置WebView的一些属性
        setWebViewAttribute();
        // 注册广播
        registerBroadcast();

    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(16)
    private void setWebViewAttribute() {
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        mWebView.setWebViewClient(new PageClient());
        mWebView.setWebChromeClient(new CustomChromeClient());
        // The bridge is added only on API 17+, where page scripts can reach only methods marked
        // @JavascriptInterface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.addJavascriptInterface(new JsBridge(), "android");
        } else {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // 设置WebView不显示滚动条
        mWebView.setScrollBarSize(0);
    }

    @Override
    protected void initData() {
        // Title and URL are read from the extras under "title" and AppConstants.CONTENT.
        Intent intent = getIntent();
        if (intent != null) {
            mContent = intent.getExtras().getString(AppConstants.CONTENT);
            String title = intent.getExtras().getString("title");
            getMyActionBar().setTitleText(title);
            mWebView.loadUrl(mContent);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initBar() {
        // 返回
        getMyActionBar().setLeftOnClickListener(new AboutUsBackListener(this));

        // 右边添加分享按钮
        ImageView shareIv = new ImageView(this);
        shareIv.setImageResource(R.drawable.share);
        // The share icon takes R.id.agree_btn so that onClick's switch can recognise it.
        shareIv.setId(R.id.agree_btn);
        shareIv.setOnClickListener(this);
        getMyActionBar().addRightView(shareIv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {

        // Dismissed first so no loading dialog stays on screen while the activity is paused.
        DialogUtils.dismissDialog(mLoadingDialog);

        // Webview 暂停
        mWebView.reload();
        mWebView.onPause();

        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Shares fixed content built from AppConfig.staticBaseUrl and string resources, whatever
        // page is currently shown.
        switch (view.getId()) {
            case R.id.agree_btn:
                /** 分享按钮 */
                //分享图片地址
                String imgUrl = AppConfig.staticBaseUrl + "share_img.png";
                //分享链接地址
                String url =  AppConfig.staticBaseUrl + "tgsm.html";

                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setTitle(getString(R.string.gy_wm));
                shareInfo.setContent(getString(R.string.about_us_share_content));
                shareInfo.setImgUrl(imgUrl);
                shareInfo.setUrl(url);

                ShareManager.getInstance().showSharePopupWithHandler(this,
                        shareInfo, iuiListener, mRootLayout, null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        DialogUtils.dismissDialog(mLoadingDialog);

        // Non-null only after registerBroadcast has run, so an activity that never registered
        // skips unregistering.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.stopLoading();
            // destroy() comes last because the WebView cannot be used after it.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 注册广播过滤action
     *
     * @param receiver
     * @param filterArray
     */
    protected void registerActions(BroadcastReceiver receiver,
                                   String... filterArray) {
        // Every action string goes into one filter; with no actions the filter matches no
        // broadcast.
        IntentFilter filter = new IntentFilter();
        for (String action : filterArray) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
    }

    /**
     * Called from initView; the receiver is kept in loginReceiver so onDestroy can unregister it.
     */
    protected void registerBroadcast() {
        loginReceiver = new AboutUsLoginReceiver(this);
        registerActions(loginReceiver, "loginSuccessAction");
    }

    private boolean isContentOrigin(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mContent)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri content = Uri.parse(mContent);
        return target.getHost() != null && target.getScheme() != null
                && target.getHost().equalsIgnoreCase(content.getHost())
                && target.getScheme().equalsIgnoreCase(content.getScheme())
                && target.getPort() == content.getPort();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView history; only when there is none does the activity handle
        // the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * WebViewClient (处理一般请求事件)
     *
     */
    private class PageClient extends WebViewClient {
        /**
         * Always returns true, so the WebView never loads a clicked URL itself;
         * AppCommonUtils.openLink decides what happens, given mContent. An empty URL is consumed
         * with no action.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // 本站链接在自身的webview中打开，其他地址交给其他应用
            if (!TextUtils.isEmpty(url)) {
                AppCommonUtils.openLink(view, url, mContent);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A fresh dialog is created for every page start.
            mLoadingDialog = DialogUtils.showLoadingDialog(mActivity);
            mLoadingDialog.show();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // 隐藏loading框
            DialogUtils.dismissDialog(mLoadingDialog);
            // Only a same-origin page whose URL contains "token=null" gets the stored token,
            // passed by calling the page's h5Reload function with the token inside a JavaScript
            // string literal.
            if (-1 != url.indexOf("token=null") && isContentOrigin(url)) {
                String token = AppPreferences.getInstance().getToken(
                        MyApplication.instance);
                // 调用页面的h5Reload方法（Webview调JavaScript）
                mWebView.loadUrl("javascript:h5Reload('" + token + "')");
            }

        }

        /**
         * Any certificate error cancels the load, so the page is not shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书校验失败时取消加载，不信任无效证书
            handler.cancel();
        }

    }

    /**
     * 处理 Javascript Alerts/Confirm and Prompt
     */
    private class CustomChromeClient extends WebChromeClient {

        /**
         * Both are built lazily on first request and then reused.
         */
        private Bitmap defaultVideoPoster;
        private View videoLoadingView;

        // get the title you want
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        //显示自定义View调用
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // 如果一个视图已经存在,那么立刻终止
            if (myCallback != null) {
                // If a custom view is already shown, the request only hides it and clears the
                // callback; the new view is not displayed.
                myCallback.onCustomViewHidden();
                myCallback = null;
            } else {
                // The WebView is taken out of its parent and the video view put in its place;
                // myView and myCallback record this so onHideCustomView can undo it.
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                parent.removeView(mWebView);
                parent.addView(view);
                myView = view;
                myCallback = callback;
            }
        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no custom view is shown. Otherwise the WebView is re-added to the
            // parent that held the custom view, at the end of that parent's children.
            if (myView != null) {
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                ViewGroup parent = (ViewGroup) myView.getParent();
                parent.removeView(myView);
                parent.addView(mWebView);
                myView = null;
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded from resources once, on the first call.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(
                        getResources(), R.drawable.default_video_poster);
            }
            return defaultVideoPoster;
        }

        // 视频加载时进程loading
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated without a parent on the first call and cached.
            if (videoLoadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                videoLoadingView = inflater.inflate(
                        R.layout.video_loading_progress, null);
            }
            return videoLoadingView;
        }

        /**
         * 监听web加载进度
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Confirmed at once and reported as handled, so no alert dialog appears and the script
            // continues.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            // 执行确定按钮的操作
            result.confirm();
            // The result is already confirmed before the default handling runs, so the page's
            // confirm call is answered as accepted.
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // 执行确定按钮的操作
            result.confirm();
            // The prompt is confirmed without any user input.
            return super.onJsPrompt(view, url, message, message, result);
        }

        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long quota, long estimatedSize,
                                            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the estimated size; an estimate of 5 MB raises the quota to 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // Same doubling rule for the app cache, based on the required storage.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

    }

    // 视频播放相关的Field
    private View myView;

    /**
     * Set only while onShowCustomView's view is displayed; hiding the view clears it.
     */
    private WebChromeClient.CustomViewCallback myCallback;

    /**
     * Its methods are invoked by page scripts through the "android" object and run on a WebView
     * background thread, not the UI thread.
     */
    private class JsBridge {
        // 提供 javascript 调用的方法，供H5页面调用
        @JavascriptInterface
        public void showShareView(final String title, final String content,
                                  final String imgUrl, final String url) {
            // Empty title or content becomes "", and a missing image falls back to the static
            // share_img.png; url is passed on unchanged.
            String newTitle = title;
            String newContent = content;
            String newImgUrl = imgUrl;
            if (TextUtils.isEmpty(title)) {
                newTitle = "";
            }
            if (TextUtils.isEmpty(content)) {
                newContent = "";
            }

            if (TextUtils.isEmpty(imgUrl)) {
                newImgUrl = AppConfig.staticBaseUrl + "share_img.png";
            }

            ShareInfo shareInfoData = new ShareInfo();
            shareInfoData.setTitle(newTitle);
            shareInfoData.setContent(newContent);
            shareInfoData.setImgUrl(newImgUrl);
            shareInfoData.setUrl(url);

            ShareManager.getInstance().showSharePopupWithHandler(mActivity,
                    shareInfoData, iuiListener, mRootLayout, null);
        }

        // 提供 javascript 调用的方法
        @JavascriptInterface
        public void androidLogin() {
            // Opens the login screen with no extras.
            AppCommonUtils.startActivityWithBundle(mActivity, null,
                    LoginActivity.class);
        }

        // 提供 javascript 调用的方法
        @JavascriptInterface
        public void androidSignup() {
            // Opens MyActivitiesListActivity with no extras.
            AppCommonUtils.startActivityWithBundle(mActivity, null,
                    MyActivitiesListActivity.class);

        }

        // 提供 javascript 调用的方法
        @JavascriptInterface
        public void androidPay(String orderId, String orderTotalPrice) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            // The price string is parsed as a float, so "12.50" becomes 12.5f; non-numeric text
            // throws NumberFormatException and null throws NullPointerException.
            bundle.putFloat("orderTotalPrice", Float.valueOf(orderTotalPrice));
            AppCommonUtils.startActivityWithBundle(mActivity, bundle,
                    ConfirmOrderSuccessActivity.class);
        }

        // 提供 javascript 调用的方法，供H5页面调用
        @JavascriptInterface
        public void androidOrder(String orderId) {
            // Only the order id is passed to the order detail screen.
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            AppCommonUtils.startActivityWithBundle(mActivity, bundle,
                    OrderDetailActivity.class);
        }

    }

}
