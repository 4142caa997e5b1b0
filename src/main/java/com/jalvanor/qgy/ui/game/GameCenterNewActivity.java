/*
 * Hosts the game-center web page in a WebView and connects it to native login, sharing, APK
 * download and install, app launching and payment. Page scripts call the GameCenterJsBridge
 * methods. Those methods either start activities or use the static GameDownloader, which wraps the
 * system DownloadManager and a SharedPreferences map from download URL to download id.
 * GameBroadcastReceiver relays package installs, finished downloads, login and logout, and SDK pay
 * results back to the page by loading javascript: URLs. The WebView, the download service, the
 * preferences and the current game id, package and URL are static fields shared by the activity,
 * the bridge, the receiver and the downloader. initData must therefore run before any bridge call
 * reaches GameDownloader.
 */
package com.jalvanor.qgy.ui.game;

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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.CacheCleaner;
import com.jalvanor.qgy.account.PackageHelper;
import com.jalvanor.qgy.account.SdkPayManager;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.webview.GameCenterWebViewActivity;
import com.jalvanor.qgy.ui.webview.H5GameWebviewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏中心Activity
 */
public class GameCenterNewActivity extends BaseActivity {

    /**
     * webView
     */
    static WebView mWebView;

    /**
     * Stays null until the first onResume calls registerBroadcast. That null check is what keeps
     * the receiver from being registered twice for one activity instance.
     */
    private GameBroadcastReceiver mGameReceiver;

    /**
     * Passed to ShareManager with every share popup, so share results come back through this
     * single listener instance.
     */
    private IUiListener iuiListener = new GameShareListener(this);

    /**
     * 根布局
     */
    private LinearLayout mRootLayout;

    private PtrClassicFrameLayout mPtrFrameLayout;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_game_fragment);
        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // Assigned to a static field so the static GameDownloader and the receiver can post to the
        // page and call scripts on it.
        mWebView = (WebView) findViewById(R.id.game_center_webview_wv);
        setWebViewAttribute();
    }

    @Override
    protected void initData() {
        // These two statics are what GameDownloader and the bridge read, so they must be set
        // before the page can call downloadGame, updateGame or getGameStatus.
        sDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        sDownloadPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Stays null unless the login state is 1. String concatenation then writes the literal
        // text "null" into the query.
        String token = null;
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            token = AppPreferences.getInstance().getToken(MyApplication.instance);
        }
        // For a signed-out user this yields <gameCenterUrl>?token=null&jump=0&app=android.
        // jumpToGameNewPage later looks for that literal "token=null". The "app=android" marker is
        // what onActivityResult and the login broadcast test before calling h5Reload.
        mContent = AppState.gameCenterUrl + "?token=" + token + "&jump=0&app=android";
        mWebView.loadUrl(mContent);
        mDataLoaded = true;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.game_center));
    }

    /**
     * WebView加载数据显示的标题
     */
    private String mWebTitle;

    private String mPageUrl;
    /**
     * 打开H5游戏时传入的参数
     */
    private String mH5GameParam;

    /**
     * 游戏中心回调Handler
     */
    private Handler mHandler = new GameCenterHandler(this);

    /**
     * Webview属性
     */
    private void setWebViewAttribute() {
        // The clients and the bridge installed here are the only paths from page events to native
        // code. Page loads reach mHandler through GameWebViewClient, and page scripts reach
        // GameCenterJsBridge under the name "android".
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);//是否顯示原生縮放按鈕
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Every load goes to the network, so the game list and the token in the URL are never
        // served from the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        // 让webView支持JavaScript，默认为false
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        //设置允许访问文件数据
        webSetting.setAllowFileAccess(true);
        //支持地理定位
        webSetting.setGeolocationEnabled(true);
        //设置是否开启本地DOM存储
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        // GameWebViewClient intercepts every navigation, and GameChromeClient answers JS dialogs,
        // quotas and full-screen video.
        mWebView.setWebViewClient(new GameWebViewClient());
        mWebView.setWebChromeClient(new GameChromeClient());
        // 通过addJavascriptInterface()将Java对象映射到JS对象
        // API 17+     Android 4.2
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Page scripts then call methods such as android.downloadGame(...). Only methods
            // annotated with JavascriptInterface are visible to them. Below API 17 no bridge
            // object is added at all.
            mWebView.addJavascriptInterface(new GameCenterJsBridge(), "android");
        } else {
            // 防止安全漏洞， 移除searchBoxJavaBridge_接口
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // A size of 0 hides the scroll bar. The call needs API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.setScrollBarSize(0);
        }
    }

    /**
     * Js交互接口
     */
    public class GameCenterJsBridge {

        /**
         * 登录
         */
        @JavascriptInterface
        public void Login() {
            // Opens the login screen with no extras. The page gets the result back only through
            // the broadcasts handled by GameBroadcastReceiver.
            AppCommonUtils.startActivityWithBundle(GameCenterNewActivity.this,
                    null, LoginActivity.class);
        }


        /**
         * 移动端登陆
         */
        @JavascriptInterface
        public void androidLogin() {
            AppCommonUtils.startActivityWithBundle(GameCenterNewActivity.this,
                    null, LoginActivity.class);
        }


        /**
         * 显示分享平台
         */
        @JavascriptInterface
        public void showShareView(String title, String content,
                                  String imgUrl, String url) {
            // Empty title and content become "" so ShareInfo never holds null text. An empty image
            // URL falls back to share_img.png under AppConfig.staticBaseUrl, while url is passed
            // through unchanged.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = AppConfig.staticBaseUrl + "share_img.png";
            }
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(title);
            shareInfo.setContent(content);
            shareInfo.setImgUrl(imgUrl);
            shareInfo.setUrl(url);

            /** 分享的dialog */
            ShareManager.getInstance().showSharePopupWithHandler(GameCenterNewActivity.this,
                    shareInfo, iuiListener, mRootLayout, null);

        }
        /**
         * 获取游戏当前状态
         */
        @JavascriptInterface
        public void getGameStatus(final String gameId, final String appUrl,
                                  final String pkgname, final String latestVersion) {
            // Bridge methods run on a WebView background thread, so every page update below is
            // posted to mWebView rather than made directly.
            int version = PackageUtils.getVersionCode(GameCenterNewActivity.this, pkgname);
            // Installed packages are compared by version code. With latestVersion "12" and an
            // installed code of 10, GameStateRefresh3Runnable is posted; an empty latestVersion
            // always takes the GameStateRefresh2Runnable branch. A non-numeric latestVersion makes
            // Integer.parseInt throw NumberFormatException.
            if (PackageUtils.isPackageInstalled(GameCenterNewActivity.this, pkgname)) {
                // 已安装
                if (!TextUtils.isEmpty(latestVersion)
                        && version < Integer.parseInt(latestVersion)) {
                    // 判断游戏是否需要更新
                    mWebView.post(new GameStateRefresh3Runnable(this, gameId));
                } else {
                    mWebView.post(new GameStateRefresh2Runnable(this, gameId));
                }
            } else {
                // 未安装
                // 可能存在于本地 ，可能不存在
                StringBuilder path = new StringBuilder();
                // Builds the path that startDownload uses as the download destination: the
                // external storage root, then qgy/download/apk, then the last URL segment from
                // getFileName.
                path.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator).append("qgy/download/apk")
                        .append(File.separator).append(GameDownloader.getInstance().getFileName(appUrl));
                File file = new File(path.toString());
                // No APK on disk means any recorded download is dropped and forgotten. The id
                // defaults to 0 when none is stored. After this, a later downloadGame enqueues a
                // fresh download instead of only checking status.
                if (!file.exists()) {
                    // 取消下载
                    sDownloadManager.remove(sDownloadPrefs
                            .getLong(appUrl, 0));
                    sDownloadPrefs.edit().remove(appUrl)
                            .commit();

                    mWebView
                            .post(new GameStateRefresh0Runnable(this, gameId));
                } else {
                    // 文件存在
                    // 游戏刷新
                    mWebView.post(new RefreshGameTask(this, gameId));
                }
            }
        }

        /**
         * 下载游戏
         */
        @JavascriptInterface
        public void downloadGame(String appid, String pkgname, String title,
                                 String description, String appUrl) {
            // Blank title and description are normalised to "" because they become the
            // notification text of the download request.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            if (TextUtils.isEmpty(description)) {
                description = "";
            }
            // Downloads are keyed by appUrl. A URL that already has a stored id is not queued
            // again; its status is reported instead.
            GameDownloader.getInstance().startDownload(appid, pkgname,
                    title, description, appUrl);
        }

        /**
         * 打开H5游戏，已登录时附带用户签名参数
         */
        @JavascriptInterface
        public void openH5Game(String url, String param) {
            // Stored on the activity but not passed into the launched intent.
            mH5GameParam = param;
            Intent intent = new Intent(GameCenterNewActivity.this, H5GameWebviewActivity.class);
            // When signed in, uid, time and sign are appended. For url "a/g", uid "42" and time
            // 1000 the result is "a/g?uid=42&time=1000&sign=" plus the MD5 hex of "421000qgy". If
            // url already contains "?", the parameters are joined with "&" instead.
            if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                String uid = AppPreferences.getInstance().getUserId(MyApplication.instance);
                long time = System.currentTimeMillis();
                intent.putExtra("content",
                        url.contains("?")
                                ? url + "&uid=" + uid + "&time=" + time + "&sign="
                                + Md5Util.md5Hex(uid + time + "qgy")
                                : url + "?uid=" + uid + "&time=" + time + "&sign="
                                + Md5Util.md5Hex(uid + time + "qgy"));
            } else {
                intent.putExtra("content", url);
            }
            // Request code 0 is the one onActivityResult checks when H5GameWebviewActivity
            // returns.
            startActivityForResult(intent, 0);
        }

        /**
         * 安装游戏
         */
        @JavascriptInterface
        public void installGame(String appid) {
        }

        /**
         * 打开游戏
         */
        @JavascriptInterface
        public void openGame(String isInstalled, String appid, String pkgname,
                             String appUrl) {
            // "1": 安装已下载的安装包，"2": 打开游戏
            if (TextUtils.isEmpty(isInstalled)) {
                // A null or empty state does nothing and leaves the shared game fields untouched.
                return;
            }
            // Recorded before branching so that the ACTION_PACKAGE_ADDED broadcast can later match
            // the installed package against sPackageName.
            sGameId = appid;
            sPackageName = pkgname;
            sDownloadUrl = appUrl;
            // "1" matches the state the page receives from refreshGame(id,'1') after a download
            // completes. It installs the APK only if the file still exists at the download path.
            // "2" matches refreshGame(id,'2') after installation and launches the package. Any
            // other value only updates the shared fields.
            if ("1".equals(isInstalled)) {
                // 下载的apk存在时安装
                if (!TextUtils.isEmpty(appUrl)) {
                    StringBuilder path = new StringBuilder();
                    path.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                            .append(File.separator).append("qgy/download/apk")
                            .append(File.separator).append(GameDownloader.getInstance()
                            .getFileName(appUrl));

                    File file = new File(path.toString());
                    if (file.exists()) {
                        PackageUtils.installApk(GameCenterNewActivity.this, path.toString());
                    }
                }
            } else if ("2".equals(isInstalled)) {
                PackageUtils.open(pkgname);
            }
        }

        /**
         * 更新游戏
         */
        @JavascriptInterface
        public void updateGame(String appid, String pkgname, String title,
                               String description, String appUrl) {
            // 取消下载
            sDownloadManager.remove(sDownloadPrefs
                    .getLong(appUrl, 0));
            // The old record has to go before startDownload runs. Otherwise its contains(appUrl)
            // check would see the URL and only report the old download's status instead of queuing
            // a new one.
            sDownloadPrefs.edit()
                    .remove(appUrl).commit();

            // 再次下载
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            if (TextUtils.isEmpty(description)) {
                description = "";
            }
            GameDownloader.getInstance().startDownload(appid, pkgname,
                    title, description, appUrl);
        }

        /**
         * 跳转游戏中心
         */
        @JavascriptInterface
        public void jumpToGameNewPage(String content) {
            // url?token&jump
            if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                // Only a URL carrying the literal "token=null" (as built in initData) gets the
                // real token swapped in. Pages opened while signed out keep "token=null".
                String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                if (-1 != content.indexOf("token=null")) {
                    content = content.replace("token=null", "token=" + token);
                }
            }
            // GameCenterWebViewActivity receives the possibly rewritten URL under the key
            // "content".
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            AppCommonUtils.startActivityWithBundle(GameCenterNewActivity.this, bundle,
                    GameCenterWebViewActivity.class);
        }

        /**
         * 支付
         */
        @JavascriptInterface
        public void pay(String appID, String signKey, String gameOrderId,
                        String goodsName, String price, String isSdk) {
            // Without a network connection only a toast is shown. Without a stored token nothing
            // happens at all.
            if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
                String token = AppPreferences.getInstance().getToken(MyApplication.instance);

                if (!TextUtils.isEmpty(token)) {
                    // Kept in AppState so that the later SDKPaySuccessAction or SDKPayFailAction
                    // broadcast can echo this order id back to QGYSDK.paySuccess or
                    // QGYSDK.payFail.
                    AppState.gameOrderId = gameOrderId;

                    long timeStamp = System.currentTimeMillis();// 时间戳

                    // 时间戳格式化
                    SimpleDateFormat fmt = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    // Formatted with the pattern "yyyy-MM-dd HH:mm:ss" in the device's default
                    // time zone.
                    String timestamp = fmt.format(new Date(timeStamp));

                    // deviceType "2" and the app version code are sent with every request, and
                    // goodsDesc repeats goodsName.
                    Map<String, String> paramsMap = new HashMap<String, String>();  // 请求参数
                    paramsMap.put("version", "" + PackageHelper.getVersionCode(MyApplication.instance));
                    paramsMap.put("deviceType", "2");
                    paramsMap.put("token", token);
                    paramsMap.put("gameOrderId", gameOrderId);
                    paramsMap.put("goodsName", goodsName);
                    paramsMap.put("goodsDesc", goodsName);    //商品描述
                    paramsMap.put("price", price);
                    paramsMap.put("appID", appID);
                    paramsMap.put("timestamp", timestamp);
                    // Signs the parameter map with the page-supplied signKey after all entries are
                    // in place. Adding a parameter after this line would leave it outside the
                    // signature.
                    SignUtils.signMap(paramsMap, signKey);
                }
            } else {
                AppCommonUtils
                        .showToast(getString(R.string.my_net_connect));
            }

        }

        /**
         * 支付请求回调
         */
        private class PayCallback implements
                ResponseCallback<JSONObject> {
            String appId;

            String signKey;

            String payMode;

            /**
             * Holds the app id, sign key and pay mode for one payment request, so onResponse knows
             * which payment path to take.
             */
            PayCallback(String appId, String signKey, String payMode) {
                this.appId = appId;
                this.signKey = signKey;
                this.payMode = payMode;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(JSONObject result) {
                try {
                    // A response without "message" throws JSONException here. It is caught below,
                    // so nothing else happens for that response.
                    String message = result.getString("message");
                    // Codes are compared as strings, so the server must send "code" as a JSON
                    // string; a numeric 1 would not equal "1".
                    if ("1".equals(result.get("code"))) {
                        // 支付订单数据
                        String data = result.getString("data");
                        // Pay mode "0" hands the returned order data to SdkPayManager, but only
                        // while a token is still stored.
                        if ("0".equals(payMode)) {
                            String token = AppPreferences.getInstance().getToken(
                                    MyApplication.instance);
                            if (!TextUtils.isEmpty(token)) {
                                SdkPayManager.getInstance(
                                        GameCenterNewActivity.this).pay(data);
                            }
                        } else if ("1".equals(payMode)) {
                        }
                    } else if ("-1".equals(result.get("code"))
                            || "2001".equals(result.get("code"))
                            || "2002".equals(result.get("code"))
                            || "2005".equals(result.get("code"))) {
                        // Only codes -1, 2001, 2002 and 2005 surface the server message as a
                        // toast. Any other non-success code is ignored silently.
                        AppCommonUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 0 from openH5Game with result code 2. For that result it
        // expects a non-null data intent carrying "h5Url".
        if (requestCode == 0 && 2 == resultCode) {
            String h5Url = data.getStringExtra("h5Url");
            String token = AppPreferences.getInstance().getToken(MyApplication.instance);
            if (!TextUtils.isEmpty(h5Url)) {
                // The page is told to reload with the current token only when the returned URL
                // carries the "app=android" marker.
                if (-1 != h5Url.indexOf("app=android")) {
                    mWebView.loadUrl("javascript:h5Reload('" + token + "')");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes WebView timers and scripts that onPause suspended.
        mWebView.onResume();

        // Registers the receiver once per activity instance. onDestroy's single unregisterReceiver
        // call removes all the filters added in registerBroadcast.
        if (mGameReceiver == null) {
            registerBroadcast();
        }
        // mDataLoaded becomes true in initData, so stale downloads are pruned here only when
        // onResume runs before the data has been loaded.
        if (!mDataLoaded) {
            GameDownloader.getInstance().removeStaleDownload();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        // Each pause reloads the current page before the WebView itself is paused.
        mWebView.reload();
        mWebView.onPause();
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistering happens before the WebView is destroyed, so a late broadcast cannot call
        // loadUrl on a destroyed view.
        if (mGameReceiver != null) {
            unregisterReceiver(mGameReceiver);
        }
        if (mWebView != null) {
            // clearCache(true) also deletes the disk cache files, not just the in-memory cache.
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();

    }

    /**
     * H5游戏中心地址
     */
    private String mContent;

    private void gotoBack() {
        mWebView.goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;

        // Back steps through the WebView history and finishes the activity only when no history is
        // left. Both cases consume the key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mWebView.canGoBack()) {
                    gotoBack();
                    bool = true;
                } else {
                    finish();
                    bool = true;
                }
                break;
        }
        // Keys other than back return false without calling super.
        return bool;
    }

    /** WebView处理自定义视频播放布局 */
    private View myView = null;
    private WebChromeClient.CustomViewCallback myCallback = null;

    /**
     * Chrom处理控制
     */
    private class GameChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                mWebTitle = getString(R.string.game_center);
            } else {
                mWebTitle = title;
            }
        }


        /** 视频播放相关的方法 */

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // If a custom view is already shown, hide it instead
            if (myCallback != null) {
                // While a custom view is already showing, a new request only tells the page that a
                // custom view was hidden and shows nothing.
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }
            // Full-screen video replaces the WebView inside its parent layout. onHideCustomView
            // reverses the swap using myView's parent.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            parent.addView(view);
            myView = view;
            // 设置自定义视频播放的回调
            myCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // Without a shown custom view there is nothing to restore, so the callback is not
            // touched.
            if (myView == null) {
                return;
            }
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
            }
            // The video view is taken out first so that the WebView can be re-added to the same
            // parent.
            ViewGroup parent = (ViewGroup) myView.getParent();
            parent.removeView(myView);
            parent.addView(mWebView);
            myView = null;
        }

        private View videoLoadingView;
        private Bitmap defaultVideoPoster;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded only once and then reused for every later video.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(
                        GameCenterNewActivity.this.getResources(),
                        R.drawable.default_video_poster);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once with no parent and cached for every later call.
            if (videoLoadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(GameCenterNewActivity.this);
                videoLoadingView = inflater.inflate(
                        R.layout.video_loading_progress, null);
            }
            return videoLoadingView;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean dialog,
                                      boolean userGesture, Message resultMsg) {
            return super.onCreateWindow(view, dialog, userGesture, resultMsg);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url,
                                        String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Alerts are confirmed immediately and no dialog is shown; returning true tells
            // WebView the alert has been handled.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            result.confirm();
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            result.confirm();
            return super.onJsPrompt(view, url, message, message, result);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimate: an estimatedSize of 5 MB gives a quota of 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // The same doubling applies to the application cache: a requiredStorage of 2 MB yields
            // a 4 MB quota.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

    }

    private String mCurrentUrl;


    /**
     * WebViewClient处理控制
     */
    private class GameWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!TextUtils.isEmpty(url)) {
                // Every link goes through AppCommonUtils.openLink, with the game-center URL passed
                // along with the target.
                AppCommonUtils.openLink(view, url, mContent);
            }

            // Returning true even for an empty URL means the WebView never navigates on its own.
            return true;
        }


        // 第一步
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Message 0 marks the start of a page load. The URL travels only with the finished
            // message.
            mHandler.sendEmptyMessage(0);
        }

        // 第二步
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Message 1 carries the finished URL under the key "url" in its data bundle.
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }

    }

    /**
     * 下载管理器
     */
    private static DownloadManager sDownloadManager;
    /**
     * 存放SharedPreferences
     */
    private static SharedPreferences sDownloadPrefs;
    /**
     * 游戏ID
     */
    private static String sGameId;
    /**
     * 游戏包名
     */
    private static String sPackageName;
    /**
     * 游戏下载URL
     */
    private static String sDownloadUrl;
    /**
     * 数据是否已初始化
     */
    private boolean mDataLoaded = false;

    /**
     * 注册广播接收器
     */
    protected void registerBroadcast() {
        // Reuses an existing receiver object, so repeated registrations share one instance that a
        // single unregisterReceiver call removes.
        if (mGameReceiver == null) {
            mGameReceiver = new GameBroadcastReceiver();
        }
        IntentFilter recvFilter = new IntentFilter();
        recvFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        recvFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package intents carry data like "package:com.x". Without the "package" scheme this
        // filter would match none of them.
        recvFilter.addDataScheme("package");
        // Download completion, login, logout and SDK pay results are each registered as separate
        // filters on the same receiver.
        registerReceiver(mGameReceiver, recvFilter);
        IntentFilter intentFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(mGameReceiver, intentFilter);
        IntentFilter loginSuccessFilter = new IntentFilter(
                "loginSuccessAction");
        registerReceiver(mGameReceiver, loginSuccessFilter);
        IntentFilter exitloginFilter = new IntentFilter(
                "exitLoginAction");
        registerReceiver(mGameReceiver, exitloginFilter);
        IntentFilter SDKPaySuccessFilter = new IntentFilter(
                "SDKPaySuccessAction");
        registerReceiver(mGameReceiver, SDKPaySuccessFilter);
        IntentFilter SDKPayFailFilter = new IntentFilter(
                "SDKPayFailAction");
        registerReceiver(mGameReceiver, SDKPayFailFilter);
    }

    /**
     * 廣播接收器
     */
    private class GameBroadcastReceiver extends BroadcastReceiver {

        public GameBroadcastReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only a package whose name equals the last game recorded in sPackageName is handled.
            // Any other installation is ignored.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                Uri uri = intent.getData();
                // For data "package:com.x" this returns "com.x".
                String pkgname = uri.getSchemeSpecificPart();
                if (!TextUtils.isEmpty(sPackageName)
                        && sPackageName.equals(pkgname)) {
                    // 刷新
                    if (mWebView != null && !TextUtils.isEmpty(sGameId)) {
                        // 安装的是游戏
                        mWebView.loadUrl("javascript:refreshGame('"
                                + sGameId + "','2')");
                    }
                    // Once the game is installed, its downloaded APK is deleted from the download
                    // directory, looked up by the file name taken from sDownloadUrl.
                    CacheCleaner.deleteFilesNamed(
                            Environment.getExternalStoragePublicDirectory("qgy/download/apk"),
                            GameDownloader.getInstance().getFileName(sDownloadUrl));

                    // Removes the finished download and its record, so a later downloadGame for
                    // the same URL queues a fresh download.
                    GameDownloader.getInstance().cancelDownload();

                }
            } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE
                    .equals(intent.getAction())) {
                // 检测下载结果
                GameDownloader.getInstance().checkDownloadStatus();
            } else if ("SDKPaySuccessAction".equals(action)) {
                // SDK支付成功
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:QGYSDK.paySuccess('"
                            + AppState.gameOrderId + "')");
                }
            } else if ("SDKPayFailAction".equals(action)) {
                // SDK支付失败
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:QGYSDK.payFail('"
                            + AppState.gameOrderId + "')");
                }
            } else if ("loginSuccessAction".equals(action)) {
                // 登录成功
                String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                // getUrl can be null before any page has loaded, so it is checked before the
                // "app=android" test.
                if (mWebView.getUrl() != null && -1 != mWebView.getUrl().indexOf("app=android")) {
                    mWebView.loadUrl("javascript:h5Reload('" + token + "')");
                }
            } else if ("exitLoginAction".equals(action)) {
                // 注销登录成功
                String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                // After logout the page is reloaded with whatever token is now stored, without
                // checking the current URL.
                mWebView.loadUrl("javascript:h5Reload('" + token + "')");
            }

        }
    }

    /**
     * 游戏下载管理类
     */
    public static class GameDownloader {

        /**
         * Created lazily by getInstance. The download state it uses lives in the activity's static
         * fields, not in this object.
         */
        private static GameDownloader instance;

        private BroadcastReceiver downloadReceiver = new ReloadReceiver(this);

        /**
         * 获取GameDownloader单例
         */
        private static GameDownloader getInstance() {
            // Creates the instance on first use. Bridge threads and the UI thread can both reach
            // this method.
            if (instance == null) {
                instance = new GameDownloader();
            }
            return instance;
        }

        /**
         * 游戏apk下载，已有下载记录时检查下载状态
         */
        public void startDownload(String gameId, String pkgname,
                                  String title, String description, String appUrl) {
            // The preferences map each download URL to its DownloadManager id. A URL that is
            // already present is never queued twice.
            if (!sDownloadPrefs.contains(appUrl)) {
                // 无下载记录则下载
                sGameId = gameId;
                sPackageName = pkgname;
                sDownloadUrl = appUrl;
                File file = Environment
                        .getExternalStoragePublicDirectory("qgy/download/apk");
                // mkdir creates only the final directory level, apk, under qgy/download.
                if (!file.exists()) {
                    file.mkdir();
                }
                // 创建下载任务
                Uri url = Uri.parse(appUrl);
                // 创建下载请求
                DownloadManager.Request request = new DownloadManager.Request(url);
                // 下载请求网络属性
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                        | DownloadManager.Request.NETWORK_WIFI);
                // 下载的文件保存的位置及文件名
                request.setDestinationInExternalPublicDir("qgy/download/apk",
                        getFileName(appUrl));
                // 下载时通知栏显示的标题名
                request.setTitle(title);
                // 设置描述
                request.setDescription(description);
                // 设置允许在运行的时候显示通知栏
                request.setShowRunningNotification(true);
                // 在系统下载管理界面中可见
                request.setVisibleInDownloadsUi(true);
                // 下载中及完成后显示通知
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Marks the queued file with a custom MIME type instead of the APK type.
                request.setMimeType("application/cn.trinea.download.file");
                // 加入队列下载，并记录下载id
                long refId = sDownloadManager.enqueue(request);
                // The id is saved with apply, which writes asynchronously, while the removal paths
                // use commit.
                sDownloadPrefs.edit().putLong(appUrl, refId)
                        .apply();
            } else {
                // An existing record still updates the shared game fields, so later broadcasts
                // refer to this game.
                sGameId = gameId;
                sPackageName = pkgname;
                sDownloadUrl = appUrl;
                // 检测下载包：页面经桥线程调用，查询结果的提示和网页刷新须在界面线程
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        checkDownloadStatus();
                    }
                });
            }
        }

        /**
         * 截取url中的文件名，无法截取时使用"temp"
         */
        private String getFileName(String url) {
            // For "a/files/game.apk" this yields "game.apk". A URL without any "/" becomes "temp",
            // and one ending in "/" yields "".
            int start = url.lastIndexOf("/");
            String fileName = null;
            if (-1 != start) {
                fileName = url.substring(start + 1);
            } else {
                fileName = "temp";
            }

            return fileName;
        }

        /**
         * 取消下载
         */
        private void cancelDownload() {
            // An empty URL means nothing was recorded, so there is nothing to cancel.
            if (!TextUtils.isEmpty(sDownloadUrl)) {
                // 取消下载
                sDownloadManager.remove(sDownloadPrefs
                        .getLong(sDownloadUrl, 0));
                sDownloadPrefs.edit()
                        .remove(sDownloadUrl).commit();
            }
        }

        /**
         * 下载文件不存在时取消下载
         */
        private void removeStaleDownload() {

            // Works only on the last recorded URL. Other recorded downloads are left alone.
            if (!TextUtils.isEmpty(sDownloadUrl)) {
                StringBuilder path = new StringBuilder();
                path.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator).append("qgy/download/apk")
                        .append(File.separator).append(getInstance()
                        .getFileName(sDownloadUrl));
                File file = new File(path.toString());
                // Once the file is gone, the DownloadManager entry and the URL record are both
                // dropped, so the next startDownload can queue a fresh download.
                if (!file.exists()) {
                    // 取消下载
                    sDownloadManager.remove(sDownloadPrefs
                            .getLong(sDownloadUrl, 0));
                    sDownloadPrefs.edit().remove(sDownloadUrl)
                            .commit();
                }
            }

        }

        /**
         * 对url的部分进行编码
         */
        private String encodeUrl(String url) {
            // 先分割
            String[] list = url.split("/");
            for (int i = 1; i < list.length; i++) {
                try {
                    list[i] = URLEncoder.encode(list[i], "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                list[0] += "/" + list[i];
            }
            list[0] = list[0].replaceAll("\\+", "%20");
            return list[0];
        }

        /**
         * 取消广播接受器
         */
        private void unregisterDownloadReceiver(Context context) {
            // Unregisters downloadReceiver from the given context whenever the field is non-null.
            if (null != downloadReceiver) {
                // 取消广播接收器
                context.unregisterReceiver(downloadReceiver);
            }
        }

        /**
         * 下载进度查询
         */
        final void checkDownloadStatus() {

            // Looks up the single download whose id is stored for sDownloadUrl, falling back to id
            // 0 when none is recorded.
            DownloadManager.Query query = new DownloadManager.Query();
            // 设置过滤条件，过滤出具体下载任务
            query.setFilterById(sDownloadPrefs
                    .getLong(sDownloadUrl, 0));
            // 执行查询并返回游标
            Cursor cursor = sDownloadManager.query(query);
            // An empty cursor means the download no longer exists, and then nothing is shown or
            // changed.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    // These cases have no break, so a paused or pending download logs every
                    // following state and also shows the "downloading" toast.
                    case DownloadManager.STATUS_PAUSED:
                        LogUtil.debug( "STATUS_PAUSED");
                    case DownloadManager.STATUS_PENDING:
                        LogUtil.debug("STATUS_PENDING");
                    case DownloadManager.STATUS_RUNNING:
                        LogUtil.debug("STATUS_RUNNING");
                        // 正在下载
                        AppCommonUtils.showToast("正在下载,请稍候...");
                        break;
                    // Tells the page the game is downloaded with state '1', which is the value
                    // openGame reads as "install", and then starts the installer on the saved
                    // file.
                    case DownloadManager.STATUS_SUCCESSFUL:
                        LogUtil.debug("STATUS_SUCCESSFUL");
                        AppCommonUtils.showToast("下载完成");
                        if (mWebView != null) {
                            // 安装的是游戏
                            mWebView.loadUrl("javascript:refreshGame('"
                                    + sGameId + "','1')");
                        }
                        // Rebuilds the same destination path that startDownload gave to
                        // DownloadManager.
                        StringBuilder path = new StringBuilder();
                        path.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                                .append(File.separator).append("qgy/download/apk")
                                .append(File.separator).append(GameDownloader.getInstance()
                                .getFileName(sDownloadUrl));
                        PackageUtils.installApk(MyApplication.instance, path.toString());
                        break;
                    // A failed download is removed and its record dropped, so the next
                    // downloadGame for this URL starts over.
                    case DownloadManager.STATUS_FAILED:
                        LogUtil.debug("STATUS_FAILED");
                        // 取消下载
                        sDownloadManager.remove(sDownloadPrefs
                                .getLong(sDownloadUrl, 0));
                        sDownloadPrefs.edit().remove(sDownloadUrl)
                                .commit();
                        break;
                }

            }
        }

    }

}
