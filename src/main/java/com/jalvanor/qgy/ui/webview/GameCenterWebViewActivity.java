/*
 * Shows the game-center web page named by the launching intent's "content" extra and lets that
 * page drive native work through a JavaScript bridge named "android": checking whether games are
 * installed or downloaded, downloading, installing and opening them, sharing, logging in, opening
 * H5 games and starting payments. Downloads run through the system DownloadManager, with default
 * SharedPreferences mapping each download URL to its download id. The WebView, download manager,
 * preferences and the current gameId, packageName and downloadUrl are static fields shared by the
 * activity, its bridge and the nested GameDownloader singleton, so initData has to run before any
 * download call. Native results reach the page as javascript: URLs calling page functions such as
 * refreshGame and h5Reload. Page load start and finish go to a handler, and a broadcast receiver
 * listens for package, download-complete, login and payment actions until onDestroy.
 */
package com.jalvanor.qgy.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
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
import com.jalvanor.qgy.account.PackageHelper;
import com.jalvanor.qgy.account.SdkPayManager;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.PayApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.PackageUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.SignUtils;
import com.tencent.tauth.IUiListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏中心
 *
 */
public class GameCenterWebViewActivity extends BaseActivity {
        Dialog mLoadingDialog;
        Activity mActivity;
        private WebChromeClient.CustomViewCallback myCallback;
        private View myView;

        private LinearLayout mRootLayout;

        /**
         * Static so the nested static GameDownloader can post work to and run JavaScript in the
         * current page; assigned in initView and destroyed in onDestroy.
         */
        static WebView mWebView;
        private String pageTitle;

        /**
         * Shared between the bridge and GameDownloader: openGame and GameDownloader.download
         * overwrite them, while cancelDownload, removeIfMissing and queryDownloadStatus read them
         * as last set, so only the most recent game is tracked at a time.
         */
        static String gameId, packageName, downloadUrl;

        /**
         * Created in registerBroadcast; onDestroy unregisters it only when it is non-null.
         */
        protected BroadcastReceiver mReceiver;
        private View.OnClickListener backClickListener = new GameCenterNoOpClickListener(this);

        private boolean dataLoaded;

        /**
         * Static so GameDownloader can reach it; it is set in initData, so a download call made
         * before initData runs finds it null.
         */
        private static DownloadManager downloadManager;
        /**
         * Used as a map from download URL to the DownloadManager id returned by enqueue; a URL key
         * being present means a download was already queued for it, and getLong falls back to 0
         * when the key is absent.
         */
        private static SharedPreferences downloadPrefs;

        private String extraText;
        private String savedUrl;
        private PtrClassicFrameLayout mPtrFrameLayout;


        private IUiListener iuiListener = new GameCenterShareListener(this);

        // 跳转到H5游戏时的id
        private String h5GameId;

        private String mContent;

        /**
         * Receives what=0 when a page starts loading and what=1, with the finished URL under "url"
         * in its data bundle, when a page finishes; see PageClient.
         */
        private Handler mHandler = new GameCenterHandler(this);

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_game_fragment);
        mActivity = this;
        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // mWebView has to be assigned before setWebViewAttribute, which configures this instance.
        mWebView = (WebView) findViewById(R.id.game_center_webview_wv);
        setWebViewAttribute();
    }

    @Override
    protected void initData() {
        // These statics must be set before any bridge call reaches GameDownloader, which reads
        // them.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();
        if (intent != null){
            // The "content" URL is both the first page loaded and the base passed to
            // AppCommonUtils.openLink for every later link in PageClient.
            mContent = intent.getExtras().getString("content");
            mWebView.loadUrl(mContent);
        }
        dataLoaded = true;
        // Registers mReceiver for package, download and login/payment broadcasts through the
        // registerReceiver overload below.
        registerBroadcast();
    }

    @Override
    protected void initBar() {
        getMyActionBar().setLeftOnClickListener(new GameCenterBackClickListener(this));
        // The refresh icon is built in code and added to the right side of the action bar.
        ImageView mActionBarRefreshView = new ImageView(this);
        mActionBarRefreshView.setImageResource(R.drawable.ic_game_refresh);
        getMyActionBar().addRightView(mActionBarRefreshView);
        mActionBarRefreshView.setOnClickListener(new GameCenterReloadClickListener(this));
    }

        /**
         * 初始化webView属性
         */
        private void setWebViewAttribute() {
            WebSettings settings = mWebView.getSettings();
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // LOAD_NO_CACHE makes each load fetch from the network instead of the HTTP cache; wide
            // viewport with overview mode scales the page to the screen width.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSavePassword(false);
            settings.setSaveFormData(false);
            // JavaScript must be on both for the page to call the bridge and for the javascript:
            // URLs used elsewhere to run; DOM storage lets the page keep localStorage data.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setGeolocationEnabled(true);

            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            // PageClient routes every link out of this WebView, and ChromeClient handles dialogs,
            // fullscreen video, the title and storage quotas.
            mWebView.setWebViewClient(new PageClient());
            mWebView.setWebChromeClient(new ChromeClient());

            // From API 17 on, only methods annotated with @JavascriptInterface are reachable, as
            // window.android.<method>(...); on older versions no bridge is added and the built-in
            // "searchBoxJavaBridge_" object is removed instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mWebView.addJavascriptInterface(new JsBridge(), "android");
            } else {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            }

            mWebView.setScrollBarSize(0);
        }

        private void noOp() {
            return;
        }

        @Override
        protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (1 == requestCode
                    && 2 == resultCode) {
                String url = data.getStringExtra("h5Url");
                String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                if (!TextUtils.isEmpty(url) && -1 != url.indexOf("app=android")) {
                    mWebView.loadUrl("javascript:h5Reload('" + token + "')");
                }
            }
        }

    @Override
    protected void setListener() {

    }


    @Override
        protected void onResume() {
            super.onResume();
            mWebView.onResume();
        }

        @Override
        protected void onStart() {
            super.onStart();
        }

        @Override
        protected void onPause() {
            // Dismisses any loading dialog, reloads the page, then pauses the WebView before the
            // activity itself pauses.
            DialogUtils.dismissDialog(mLoadingDialog);
            mWebView.reload();
            mWebView.onPause();
            super.onPause();
        }

        @Override
        public void onStop() {
            DialogUtils.dismissDialog(mLoadingDialog);
            super.onStop();
        }

        @Override
        protected void onDestroy() {
            DialogUtils.dismissDialog(mLoadingDialog);
            // A single unregisterReceiver call removes every filter this receiver was registered
            // with in registerReceiver.
            if (mReceiver != null)
                unregisterReceiver(mReceiver);
            if (mWebView != null) {
                // History and cache are cleared and any load stopped before destroy, since the
                // WebView cannot be used once destroyed; super.onDestroy runs last.
                mWebView.clearHistory();
                mWebView.clearCache(true);
                mWebView.stopLoading();
                mWebView.destroy();
            }
            super.onDestroy();
        }

        private void gotoBack() {
            mWebView.goBack();
        }

        /**
         * Instance exposed to the page under the name "android"; WebView calls these methods on
         * its own background thread, not the UI thread, which is why page updates are posted to
         * mWebView.
         */
        public class JsBridge {

            @JavascriptInterface
            public void Login() {
                AppCommonUtils.startActivityWithBundle(mActivity, null, LoginActivity.class);
            }

            @JavascriptInterface
            public void androidLogin() {
                AppCommonUtils.startActivityWithBundle(mActivity, null, LoginActivity.class);
            }

            @JavascriptInterface
            public void showShareView(String title, String content, String imgUrl, String url) {
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = AppConfig.staticBaseUrl + "share_img.png";
                }
                ShareInfo info = new ShareInfo();
                info.setTitle(title);
                info.setContent(content);
                info.setImgUrl(imgUrl);
                info.setUrl(url);
                ShareManager.getInstance().showSharePopupWithHandler(mActivity, info, iuiListener, mRootLayout, null);
            }

            @JavascriptInterface
            public void getGameStatus(final String gameId, final String url, final String packageName, final String version) {
                int installedVersion = PackageUtils.getVersionCode(mActivity, packageName);
                if (PackageUtils.isPackageInstalled(mActivity, packageName)) {
                    if (TextUtils.isEmpty(version)) {
                        mWebView.post(new RefreshGame2Task(this, gameId));
                    } else {
                        if (installedVersion < Integer.parseInt(version)) {
                            mWebView.post(new RefreshGame3Task(this, gameId));
                        } else {
                            mWebView.post(new RefreshGame2Task(this, gameId));
                        }
                    }
                } else {
                    // Same location GameDownloader.download saves to: external storage root, then
                    // "/qgy/download/apk/", then the URL's last segment, e.g. ".../game.apk" maps
                    // to ".../qgy/download/apk/game.apk".
                    StringBuilder sb = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
                    sb.append(File.separator).append("qgy/download/apk").append(File.separator).append(GameDownloader.getInstance().getFileName(url));
                    String path = sb.toString();
                    File file = new File(path);
                    if (!file.exists()) {
                        // With no file on disk, any DownloadManager entry for this URL is removed
                        // and its record dropped, so a later downloadGame call queues it again
                        // instead of only querying its status.
                        downloadManager.remove(downloadPrefs.getLong(url, 0L));
                        downloadPrefs.edit().remove(url).commit();
                        mWebView.post(new RefreshGame0Task(this, gameId));
                    } else {
                        mWebView.post(new RefreshGame1Task(this, gameId));
                    }
                }
            }

            @JavascriptInterface
            public void installGame(String gameId) {

            }
            /**
             * 游戏打开
             *
             * @param operateMode
             * @param gameId
             * @param packageName
             * @param url
             */
            @JavascriptInterface
            public void openGame(String operateMode, String gameId, final String packageName, final String url) {
                if (TextUtils.isEmpty(operateMode)) {
                    return;
                }
                GameCenterWebViewActivity.this.gameId = gameId;
                GameCenterWebViewActivity.this.packageName = packageName;
                GameCenterWebViewActivity.this.downloadUrl = url;
                // 安装已下载的安装包
                if ("1".equals(operateMode) && !TextUtils.isEmpty(url)) {
                    StringBuilder sb = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
                    sb.append(File.separator).append("qgy/download/apk").append(File.separator).append(GameDownloader.getInstance().getFileName(url));
                    String path = sb.toString();
                    File file = new File(path);
                    if (file.exists()) {
                        PackageUtils.installApk(mActivity, path);
                    }
                } else if ("2".equals(operateMode)) {

                    PackageUtils.open(packageName);
                }
            }

            /**
             * 游戏更新
             *
             * @param operateMode
             * @param gameId
             * @param gameName
             * @param desc
             * @param url
             */
            @JavascriptInterface
            public void updateGame(String operateMode, String gameId, String gameName, String desc, String url) {
                downloadManager.remove(downloadPrefs.getLong(url, 0L));
                downloadPrefs.edit().remove(url).commit();
                if (TextUtils.isEmpty(gameName)) {
                    gameName = "";
                }
                if (TextUtils.isEmpty(desc)) {
                    desc = "";
                }
                GameDownloader.getInstance().download(operateMode, gameId, gameName, desc, url);
            }

            @JavascriptInterface
            public void downloadGame(String version, String operateMode, String gameName, String desc, String url) {
                if (TextUtils.isEmpty(gameName)) {
                    gameName = "";
                }
                if (TextUtils.isEmpty(desc)) {
                    desc = "";
                }
                GameDownloader.getInstance().download(version, operateMode, gameName, desc, url);
            }


            @JavascriptInterface
            public void openH5Game(String id, String gameId) {
                h5GameId = gameId;
                Intent intent = new Intent(mActivity, H5GameWebviewActivity.class);
                if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                    String token = AppPreferences.getInstance().getUserId(MyApplication.instance);
                    long timestamp = System.currentTimeMillis();
                    StringBuilder builder = new StringBuilder(id);
                    builder.append("?uid=").append(token).append("&time=").append(timestamp)
                            .append("&sign=").append(Md5Util.md5Hex(token + timestamp + "qgy"))
                    ;
                    intent.putExtra("content", builder.toString());
                } else {
                    intent.putExtra("content", id);
                }
                mActivity.startActivityForResult(intent, 1);
            }

            @JavascriptInterface
            public void pay(String gameId, String appKey, String gameOrderId, final String productName, String price, final String forOwnUse) {
                if (NetworkUtils.isNetworkConnected(MyApplication.instance)) {
                    String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                    if (!TextUtils.isEmpty(token)) {
                        // The order id is also kept globally in AppState.gameOrderId.
                        AppState.gameOrderId = gameOrderId;

                        long timestamp2 = System.currentTimeMillis();
                        // Local time to the second, formatted as year-month-day hour:minute:second
                        // in the device's default time zone.
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp2));

                        Map<String, String> data = new HashMap<>();
                        data.put("version", PackageHelper.getVersionCode(MyApplication.instance) + "");
                        data.put("deviceType", "2");
                        data.put("token", token);
                        data.put("gameOrderId", gameOrderId);
                        data.put("goodsName", productName);
                        // goodsName and goodsDesc both carry productName.
                        data.put("goodsDesc", productName);
                        data.put("price", price);
                        data.put("appID", gameId);
                        data.put("timestamp", date);
                        // The signature is computed over the map before "sign" is added, so the
                        // sign field is not part of its own input; appKey is used only as the
                        // signing key and is not sent.
                        data.put("sign", SignUtils.signMap(data, appKey));
                        PayApi.commitPayment(data, new PayCallback(productName, price, forOwnUse));
                    }
                } else {
                    AppCommonUtils.showToast(mActivity.getString(R.string.my_net_connect));
                }
            }

            /**
             * Keeps productName, price and forOwnUse from the pay call for use once the server
             * replies.
             */
            private class PayCallback implements BaseRequest.ResponseListener<DataEntity> {
                String productName;
                String price;
                String forOwnUse;

                PayCallback(String productName, String price, String forOwnUse) {
                    this.productName = productName;
                    this.price = price;
                    this.forOwnUse = forOwnUse;
                }

                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {

                }

                @Override
                public void onResponse(DataEntity result) {
                    // Code "1" with forOwnUse "0" hands the returned data string to SdkPayManager
                    // when both the current token and the data are non-empty; forOwnUse "1" takes
                    // no action. Codes "-1", "2001", "2002" and "2005" show the server message as
                    // a toast, and any other code is ignored. Any exception, for example from a
                    // null result, is caught and printed.
                    try {
                        String msg = result.getMessage();
                        if ("1".equals(result.getCode())) {
                            String mData = result.getData();
                            if ("0".equals(forOwnUse)) {

                                String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(mData)) {
                                    return;
                                }
                                SdkPayManager.getInstance(mActivity).pay(mData);

                            } else if ("1".equals(forOwnUse)) {

                            }
                        } else if ("-1".equals(result.getCode())
                                || "2001".equals(result.getCode())
                                || "2002".equals(result.getCode())
                                || "2005".equals(result.getCode())) {
                            AppCommonUtils.showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        /**
         * loadingView and defaultPoster are created on first use and reused after that.
         */
        private class ChromeClient extends WebChromeClient {

            private View loadingView;
            private Bitmap defaultPoster;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // pageTitle falls back to the game_center string when the title is empty, while
                // the action bar receives the title as given.
                if (TextUtils.isEmpty(title)) {
                    pageTitle = getString(R.string.game_center);
                } else {
                    pageTitle = title;
                }
                getMyActionBar().setTitleText(title);
            }

            @Override
            public void onShowCustomView(View view,
                                         WebChromeClient.CustomViewCallback callback) {
                // While a custom-view callback is still held, that view is told it is hidden and
                // the new request is returned from without being shown.
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                    return;
                }
                // The fullscreen view takes the WebView's place in the same parent;
                // onHideCustomView reverses the swap using the saved myView and callback.
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                parent.removeView(mWebView);
                parent.addView(view);
                myView = view;
                myCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                // Does nothing unless a custom view is showing; otherwise the callback is notified
                // before the WebView goes back into the parent that held the custom view.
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
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }


            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog,
                        isUserGesture, resultMsg);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view,
                                            String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url,
                        message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                // Alerts are confirmed at once, and returning true tells WebView they were
                // handled, so no dialog is shown.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view,
                                       String url, String message, JsResult result) {
                result.confirm();
                return super.onJsConfirm(view, url,
                        message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url,
                                      String message, String defaultValue,
                                      JsPromptResult result) {
                result.confirm();
                return super.onJsPrompt(view, url,
                        message, message, result);
            }


            @Override
            public void onExceededDatabaseQuota(String url,
                                                String databaseIdentifier, long currentQuota,
                                                long estimatedSize, long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                // The database quota is set to twice the estimated size whatever the current
                // quota, e.g. 5 MB estimated gives 10 MB.
                quotaUpdater.updateQuota(2 * estimatedSize);
            }

            // Grants twice the app cache space the page asks for
            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded,
                                                 long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                quotaUpdater.updateQuota(2 * spaceNeeded);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                if (defaultPoster == null) {
                    // The poster bitmap is decoded from resources only on the first call.
                    defaultPoster = BitmapFactory.decodeResource(getResources(), R.drawable.default_video_poster);
                }
                return defaultPoster;
            }

            @Override
            public View getVideoLoadingProgressView() {
                if (loadingView == null) {
                    LayoutInflater inflater = LayoutInflater.from(mActivity);
                    loadingView = inflater.inflate(R.layout.video_loading_progress, null);
                }
                return loadingView;
            }
        }

        private class PageClient extends WebViewClient {


            /**
             * Reports page start and finish to mHandler and cancels any load that hits an SSL
             * error.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {

                // Returning true for every URL keeps the WebView from navigating on its own: each
                // non-empty URL is handed to AppCommonUtils.openLink along with the starting
                // content URL, and an empty one is dropped.
                if (!TextUtils.isEmpty(url)) {
                    AppCommonUtils.openLink(view, url, mContent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view,
                                      String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The finished URL travels in the message bundle under "url", with what=1.
                Message message = new Message();
                message.what = 1;
                Bundle b = new Bundle();
                b.putString("url", url);
                message.setData(b);
                mHandler.sendMessage(message);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView abort the load on any certificate error.
                handler.cancel();
            }

        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean bool = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView.canGoBack()) {
                    gotoBack();
                } else {
                    finish();
                }
                bool = true;
            } else {
                bool = super.onKeyDown(keyCode, event);
            }
            return bool;
        }

        /**
         * Package added and removed broadcasts carry a "package:" data URI, so that filter needs
         * the "package" scheme to match; the other actions get separate filters with no data. The
         * same receiver is registered once per filter.
         */
        protected void registerReceiver(BroadcastReceiver receiver) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            registerReceiver(receiver, filter);
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registerReceiver(receiver, new IntentFilter("loginSuccessAction"));
            registerReceiver(receiver, new IntentFilter("loginSuccessAction"));
            registerReceiver(receiver, new IntentFilter("exitLoginAction"));
            registerReceiver(receiver, new IntentFilter("SDKPaySuccessAction"));
            registerReceiver(receiver, new IntentFilter("SDKPayFailAction"));
        }

        protected void registerBroadcast() {
            // The receiver is built with this activity and kept in mReceiver so onDestroy can
            // unregister it.
            mReceiver = new GameCenterReceiver(this);
            registerReceiver(mReceiver);
        }

        /**
         * Works through the activity's static downloadManager, downloadPrefs, mWebView and shared
         * game fields, so an activity must have run initData before any of these methods is used.
         */
        public static class GameDownloader {
            private static GameDownloader instance;
            private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

            /**
             * Created on the first call; later calls return the same instance.
             */
            static GameDownloader getInstance() {
                if (instance == null) {
                    instance = new GameDownloader();
                }
                return instance;
            }

            /**
             * First overwrites the shared statics from the first, second and last arguments. A URL
             * with no record is queued into the public qgy/download/apk directory under the URL's
             * last segment, over Wi-Fi or mobile data, with a notification that stays after
             * completion; the returned id is stored under the URL. A URL that is already recorded
             * is not queued again, and its status is checked instead.
             */
            public void download(String operateMode, String gameId, String gameName, String desc, String url) {
                GameCenterWebViewActivity.gameId = operateMode;
                GameCenterWebViewActivity.packageName = gameId;
                GameCenterWebViewActivity.downloadUrl = url;
                if (!downloadPrefs.contains(url)) {
                    File supportDir = Environment.getExternalStoragePublicDirectory("qgy/download/apk");
                    if (!supportDir.exists()) {
                        supportDir.mkdir();
                    }
                    Uri uri = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE);
                    request.setDestinationInExternalPublicDir("qgy/download/apk", getFileName(url));
                    request.setTitle(gameName);
                    request.setDescription(desc);
                    request.setShowRunningNotification(true);
                    request.setVisibleInDownloadsUi(true);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setMimeType("application/cn.trinea.download.file");
                    long id = downloadManager.enqueue(request);
                    // apply writes to disk asynchronously, but the in-memory preferences hold the
                    // id at once, so an immediate contains check on the URL already sees it.
                    downloadPrefs.edit().putLong(url, id).apply();
                } else {
                    // 页面经桥线程调用，查询结果的提示和网页刷新须在界面线程
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            queryDownloadStatus();
                        }
                    });
                }
            }

            /**
             * Returns everything after the last "/", e.g. "x/y/game.apk" gives "game.apk"; a URL
             * with no slash gives "temp".
             */
            final String getFileName(String url) {
                int slashIndex = url.lastIndexOf("/");
                String fileName = null;
                if (-1 != slashIndex) {
                    fileName = url.substring(slashIndex + 1);
                } else {
                    fileName = "temp";
                }
                return fileName;
            }

            /**
             * Removes the download and record for the shared downloadUrl, which is the URL last
             * set by openGame or download.
             */
            final void cancelDownload() {
                downloadManager.remove(downloadPrefs.getLong(GameCenterWebViewActivity.downloadUrl, 0L));
                downloadPrefs.edit().remove(GameCenterWebViewActivity.downloadUrl).commit();
            }

            /**
             * Same check as getGameStatus, applied to the shared downloadUrl: when the APK is no
             * longer at the download path, the DownloadManager entry and record are dropped. An
             * empty downloadUrl does nothing.
             */
            private void removeIfMissing() {
                if (!TextUtils.isEmpty(GameCenterWebViewActivity.downloadUrl)) {
                    StringBuilder sb = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
                    sb.append(File.separator).append("qgy/download/apk").append(File.separator).append(GameDownloader.getInstance().getFileName(GameCenterWebViewActivity.downloadUrl));
                    String path = sb.toString();
                    File file = new File(path);
                    if (!file.exists()) {
                        downloadManager.remove(downloadPrefs.getLong(GameCenterWebViewActivity.downloadUrl, 0L));
                        downloadPrefs.edit().remove(GameCenterWebViewActivity.downloadUrl).commit();
                    }
                }
            }

            /**
             * Keeps the first "/"-separated part as is and GB2312 URL-encodes each later part,
             * rejoining them with "/". URLEncoder turns spaces into "+", which the final replace
             * turns into "%20", e.g. "a/b c" gives "a/b%20c". A part that fails to encode stays
             * unencoded, and split drops trailing empty parts.
             */
            private String encodeUrl(String url) {
                String[] split = url.split("/");
                for (int i = 1; i < split.length; i++) {
                    try {
                        split[i] = URLEncoder.encode(split[i], "GB2312");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    split[0] = split[0] + "/" + split[i];
                }
                split[0] = split[0].replaceAll("\\+", "%20");
                return split[0];
            }

            private void unregisterDownloadReceiver(Context context) {
                if (downloadReceiver != null) {
                    context.unregisterReceiver(downloadReceiver);
                }
            }

            /**
             * Looks up the id stored for the shared downloadUrl; an empty cursor does nothing.
             * Paused and pending fall through into the running case, so all three log and show the
             * downloading toast. On success the page's refreshGame is called with the shared
             * gameId and '1', and installation of the APK at the download path starts. On failure
             * the entry and record are removed, so the next download call queues the URL again.
             */
            final void queryDownloadStatus() {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadPrefs.getLong(GameCenterWebViewActivity.downloadUrl, 0L));

                Cursor c = downloadManager.query(query);
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(downloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            LogUtil.debug("STATUS_PAUSED");
                        case DownloadManager.STATUS_PENDING:
                            LogUtil.debug("STATUS_PENDING");
                        case DownloadManager.STATUS_RUNNING:
                            //正在下载
                            LogUtil.debug("STATUS_RUNNING");
                            AppCommonUtils.showToast("正在下载,请稍候...");
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            //完成
                            LogUtil.debug("STATUS_SUCCESSFUL");
                            AppCommonUtils.showToast("下载完成");
                             if (mWebView != null) {
                                 mWebView.loadUrl("javascript:refreshGame('" + gameId + "','1')");
                             }

                            StringBuilder sb = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
                            sb.append(File.separator).append("qgy/download/apk").append(File.separator).append(GameDownloader.getInstance().getFileName(downloadUrl));
                            String path = sb.toString();
                            PackageUtils.installApk(MyApplication.instance, path);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            //清除下载记录
                            LogUtil.debug("STATUS_FAILED");
                            downloadManager.remove(downloadPrefs.getLong(GameCenterWebViewActivity.downloadUrl, 0L));
                            downloadPrefs.edit().remove(GameCenterWebViewActivity.downloadUrl).commit();
                            break;
                    }
                }
            }

        }

}
