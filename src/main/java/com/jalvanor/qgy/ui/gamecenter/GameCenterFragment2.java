/*
 * Hosts the game center page in a WebView and bridges it to native features: order signing, APK
 * download and install through the system DownloadManager, sharing, login screens and H5 game
 * screens. onCreateView inflates the view once and reuses it, and initData then loads the center
 * URL with the login token. The page calls GameJsBridge methods, which store the current game's
 * id, package and download URL in static fields. DownloadHelper and GameBroadcastReceiver read
 * those same fields. The receiver reacts to installs, finished downloads, login changes and SDK
 * payment results by calling page functions such as refreshGame and h5Reload.
 */
package com.jalvanor.qgy.ui.gamecenter;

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
import android.support.v4.app.Fragment;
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
import android.widget.ImageView;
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
import com.jalvanor.qgy.ui.home.MainActivity;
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
import com.g.tabs.ActionBar;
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
 * 此fragment描述首页中的游戏中心界面
 */
public class GameCenterFragment2 extends Fragment
{

	/**
	 * Root view, inflated once and handed back on later onCreateView calls, so the WebView and its
	 * loaded page are kept when the fragment's view is recreated.
	 */
	private View mView;

	/**
	 * Full-screen custom view (such as video) that takes the WebView's place in its parent, or
	 * null when none is shown.
	 */
	private View myView;

	private WebChromeClient.CustomViewCallback myCallback;

	/**
	 * Static so that the static DownloadHelper can post to it and call page JavaScript. Each new
	 * inflation in onCreateView replaces it.
	 */
	static WebView mWebView;

	private String pageTitle;

	/**
	 * Set at the end of initData. onResume runs removeStaleDownload only while this is still
	 * false.
	 */
	private boolean initialized;

	private static DownloadManager downloadManager;

	/**
	 * Maps a download URL to its DownloadManager id. If the key is present, startDownload treats
	 * the URL as already enqueued.
	 */
	private static SharedPreferences downloadPrefs;
	/**
	 * The game most recently passed to openGame or startDownload. Only one game is tracked at a
	 * time, and each new call overwrites it.
	 */
	private static String gameId;
	private static String gamePackage;

	private static String gameDownloadUrl;
	private String h5Param;
	/**
	 * A single receiver registered under six filters. Null means it has not been registered yet.
	 */
	private GameBroadcastReceiver downloadReceiver;
	private PtrClassicFrameLayout mPtrFrameLayout;
	private LinearLayout mRootLayout;
	/**
	 * Start URL of the center, also passed to openLink as the base for links the page navigates
	 * to.
	 */
	private String mContent;
	private String lastUrl;
	private String cachedUrl;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		// First creation only: inflate, configure the WebView and load the page.
		if (mView == null) {
			mView = inflater.inflate(R.layout.activity_game_fragment, container, false);
			mRootLayout = (LinearLayout) mView.findViewById(R.id.root_layout);
			mWebView = (WebView) mView.findViewById(R.id.game_center_webview_wv);

			setWebViewAttribute();

			initViews();
			initData();

		}
		else {
			// The reused view may still be attached to its old container. Android throws
			// IllegalStateException when a view that already has a parent is added again, so it is
			// detached first.
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}
		// Runs on both the first-creation and reuse paths, so the action bar is set up again each
		// time the view is returned.
		initBar();//刷新顶部栏信息
		return mView;
	}

	private void setWebViewAttribute()
	{
		WebSettings webSettings = mWebView.getSettings();
		// 设置WebView属性，能够执行Javascript脚本
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(true);

		//将图片调整到适合webview大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// No HTTP cache, so every load fetches the page from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// With a wide viewport and overview mode, the page is laid out at its own viewport width
		// and then scaled to fit the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);

		// all about javascript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// encoding
		webSettings.setDefaultTextEncodingName("utf-8");

		webSettings.setAllowFileAccess(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setDomStorageEnabled(true);

		webSettings.setAllowFileAccess(true);

		// add JavascriptInterface
		mWebView.setWebViewClient(new GameWebViewClient());
		mWebView.setWebChromeClient(new GameWebChromeClient());
		// The bridge is exposed as window.android only on API 17 and above, where only
		// @JavascriptInterface methods are callable. Below that, no bridge is added, so page calls
		// to android.* have nothing to reach, and the built-in searchBoxJavaBridge_ object is
		// removed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mWebView.addJavascriptInterface(new GameJsBridge(), "android");
		} else {
			mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		// 是否现实滚动条
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mWebView.setScrollBarSize(0);
		}
	}

	/**
	 *初始化顶部菜单栏
	 */
	private void initBar()
	{
		((MainActivity) getActivity()).showMyActionBar();
		// Casts the host to MainActivity, so this fragment must be hosted by MainActivity or it
		// throws ClassCastException.
		ActionBar myActionBar = ((MainActivity) getActivity()).getMyActionBar();

		//初始化左右按钮
		myActionBar.hideLeftView();
		myActionBar.hideRightViews();

		//显示游戏中心,并添加刷新按钮
		myActionBar.setTitleTextWithLayoutReset(getString(R.string.game_center), true);
		// hideRightViews has just cleared the right side, so adding a fresh refresh icon here
		// leaves exactly one.
		ImageView iv=new ImageView(getActivity());
		iv.setImageResource(R.drawable.ic_game_refresh);
		myActionBar.addRightView(iv);
		iv.setOnClickListener(new RetryClickListener(GameCenterFragment2.this));

	}

	/**
	 * Must run before any bridge or DownloadHelper call, because those use the static
	 * downloadManager and downloadPrefs set here.
	 */
	protected void initData()
	{
		// init download dependency
		downloadManager = (DownloadManager) (getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE));
		downloadPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());


		// When the user is not logged in, uid stays null and the concatenation writes the literal
		// text null, for example ?token=null&jump=0&app=android. jumpToGameNewPage later looks for
		// exactly that text.
		String uid = null;
		if(AppPreferences.getInstance().getLoginState(MyApplication.instance)==1){
			uid = AppPreferences.getInstance().getToken(MyApplication.instance);
		}
		mContent=AppState.gameCenterUrl+"?token="+uid+"&jump=0&app=android";
		mWebView.loadUrl(mContent);

		initialized = true;
	}

	private void initViews()
	{

	}

	private View.OnClickListener refreshClickListener =new EmptyClickListener(GameCenterFragment2.this);

	private IUiListener iuiListener = new ShareListener(this);

	/**
	 * Request code 0 matches the startActivityForResult call in openH5Game. Result code 2 with an
	 * h5Url containing app=android makes the page reload with the current token.
	 */
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==0){
			if(2==resultCode){
				String h5Url = data.getStringExtra("h5Url");
				String token = AppPreferences.getInstance().getToken(MyApplication.instance);
				if(!TextUtils.isEmpty(h5Url)&&-1!=h5Url.indexOf("app=android")){
					mWebView.loadUrl("javascript:h5Reload('"+token+"')");
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mWebView.onResume();
		// downloadReceiver stays non-null after it is registered, so resuming again does not
		// register it a second time.
		if (downloadReceiver == null) {
			registerBroadcast();
		}

		if (!initialized) {
			DownloadHelper.getInstance().removeStaleDownload();
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onPause()
	{
		mWebView.reload();
		mWebView.onPause();
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		// The one receiver object was registered with six filters, and a single unregisterReceiver
		// call removes all of them.
		if(downloadReceiver!=null){
			getActivity().unregisterReceiver(downloadReceiver);
		}
		if (mWebView != null) {
			mWebView.clearHistory();
			mWebView.clearCache(true);
			mWebView.stopLoading();
			mWebView.destroy();
		}
		super.onDestroy();
	};

	private void gotoBack()
	{
		mWebView.goBack();
	}

	/**
	 * Package and custom actions use separate filters. A filter with the package data scheme only
	 * matches intents carrying a package: URI, so the custom broadcasts, which carry no data,
	 * would not match it.
	 */
	protected void registerBroadcast() {
		if(downloadReceiver==null){
			downloadReceiver=new GameBroadcastReceiver();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intentFilter.addDataScheme("package");
		getActivity().registerReceiver(downloadReceiver, intentFilter);
		IntentFilter downloadFinishIntent = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		getActivity().registerReceiver(downloadReceiver, downloadFinishIntent);

		//登陆成功广播
		IntentFilter loginSuccessFilter=new IntentFilter("loginSuccessAction");
		getActivity().registerReceiver(downloadReceiver, loginSuccessFilter);

		//退出登录广播
		IntentFilter exitLoginFilter=new IntentFilter("exitLoginAction");
		getActivity().registerReceiver(downloadReceiver, exitLoginFilter);

		//sdk支付成功广播
		IntentFilter SDKPaySuccessFilter=new IntentFilter("SDKPaySuccessAction");
		getActivity().registerReceiver(downloadReceiver, SDKPaySuccessFilter);

		//sdk支付失败广播
		IntentFilter SDKPayFailFilter=new IntentFilter("SDKPayFailAction");
		getActivity().registerReceiver(downloadReceiver, SDKPayFailFilter);
	}

	/**
	 * Consumes every back press, returning true even when there is no page history, so back never
	 * leaves the page through this method. Other keys return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (mWebView.canGoBack()) {
				gotoBack();
			}
			return true;
		}
		return false;
	}


	/**
	 * Page JavaScript calls these methods on the WebView's bridge thread, not the main thread.
	 * That is why status results and page calls are posted through mWebView.post.
	 */
	public class GameJsBridge
	{
		/**
		 * Works only with a network connection and a non-empty token. It stores gameOrderID in
		 * AppState.gameOrderId so the later SDK pay success or failure broadcast can report the
		 * same order back to the page. The parameters are signed with key through
		 * SignUtils.signMap.
		 */
		@JavascriptInterface
		public void pay(String appID, String key, String gameOrderID, String roleID, String totalAmount, String urlCallBack)
		{
			if(NetworkUtils.isNetworkConnected(MyApplication.instance)) {
				String token = AppPreferences.getInstance().getToken(MyApplication.instance);
				if (!TextUtils.isEmpty(token)) {
					AppState.gameOrderId=gameOrderID;
					final long timestamp = System.currentTimeMillis();
					// Timestamp in local time as yyyy-MM-dd HH:mm:ss. goodsName and goodsDesc both
					// receive roleID.
					SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String	currTime =format.format(new Date(timestamp));
					Map<String, String> signBeforeParams = new HashMap<>();
					signBeforeParams.put("version", PackageHelper.getVersionCode(MyApplication.instance) + "");
					signBeforeParams.put("deviceType", "2");
					signBeforeParams.put("token", token);
					signBeforeParams.put("gameOrderId", gameOrderID);
					signBeforeParams.put("goodsName", roleID);
					signBeforeParams.put("goodsDesc", roleID);
					signBeforeParams.put("price", totalAmount);
					signBeforeParams.put("appID", appID);
					signBeforeParams.put("timestamp", currTime);
					SignUtils.signMap(signBeforeParams, key);
				}
			}else{
				AppCommonUtils.showToast(getActivity().getString(R.string.my_net_connect));
			}
		}

		/**
		 * Handles a JSON reply with code, message and data. code is compared with String.equals,
		 * so only a JSON string value such as "1" matches; a numeric code matches no branch.
		 */
		private class PayResponseListener implements ResponseCallback<JSONObject>{

			String serverTag;
			String extraInfo;
			String resultMode;

			PayResponseListener(String serverTag,String extraInfo,String resultMode){
				this.serverTag=serverTag;
				this.extraInfo=extraInfo;
				this.resultMode=resultMode;
			}

			@Override
			public void onResponse(JSONObject response) {
				try{
					// If message is missing, this throws JSONException, which is caught below, so
					// no branch runs.
					String message=response.getString("message");
					if("1".equals(response.get("code"))){
						String orderNum=response.getString("data");
						// resultMode "0" passes the server's order number to SdkPayManager, but
						// only while a token exists. resultMode "1" does nothing.
						if("0".equals(resultMode)){
							//sdk支付功能
							if(!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))){
								SdkPayManager.getInstance(getActivity()).pay(orderNum);
							}
						}else if("1".equals(resultMode)){
						}
					}else if("-1".equals(response.get("code"))||
							"2001".equals(response.get("code"))||
							"2002".equals(response.get("code"))||
							"2005".equals(response.get("code"))){
						// Only codes -1, 2001, 2002 and 2005 show the server's message. Any other
						// code is silent.
						AppCommonUtils.showToast(message);
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		}

		@JavascriptInterface
		public void installGame(String GameId) {}

		/**
		 * Reports state to the page function named by CallbackFunction by posting one of four
		 * runnables. They cover: installed but older than gameVersion, installed and current, APK
		 * already downloaded, and none of these. For example, an installed versionCode of 5 with
		 * gameVersion "7" takes the Status3 path. An empty gameVersion goes to Status2. A
		 * non-numeric gameVersion throws NumberFormatException.
		 */
		@JavascriptInterface
		public void getGameStatus(String CallbackFunction, String gameUrl, String packageName, String gameVersion)
		{
			int versionCode = PackageUtils.getVersionCode(getActivity(), packageName);

			boolean installed = PackageUtils.isPackageInstalled(getActivity(), packageName);
			if (installed) {
				if (!TextUtils.isEmpty(gameVersion) && versionCode < Integer.parseInt(gameVersion)) {
					mWebView.post(new RefreshGameStatus3Runnable(this, CallbackFunction));
				}else {
					mWebView.post(new RefreshGameStatus2Runnable(this, CallbackFunction));
				}
			} else {

				// check if already downloaded the apk
				StringBuilder sb=new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
				sb.append(File.separator).append("qgy/download/apk").append(File.separator).append(DownloadHelper.getInstance().getFileName(gameUrl));
				File file = new File(sb.toString());
				if (file.exists()) {
					mWebView.post(new RefreshGameStatus1Runnable(this, CallbackFunction));
				} else {
					// The APK file is missing, so the stored id (0 if none) and the prefs key are
					// dropped. Without this, startDownload would see the key and only query status
					// instead of enqueueing a new download.
					downloadManager.remove(downloadPrefs.getLong(gameUrl, 0));
					downloadPrefs.edit().remove(gameUrl).commit();
					mWebView.post(new RefreshGameStatus0Runnable(this, CallbackFunction));
				}

			}
		}

		@JavascriptInterface
		public void showShareView(String title, String description, String imageUrl, final String url)
		{
			// An empty title or description becomes an empty string, and an empty image falls back
			// to share_img.png under AppConfig.staticBaseUrl. The url is passed on unchanged.
			title = TextUtils.isEmpty(title) ? "" : title;
			description = TextUtils.isEmpty(description) ? "" : description;
			imageUrl = TextUtils.isEmpty(imageUrl) ? AppConfig.staticBaseUrl + "share_img.png" : imageUrl;
			ShareInfo shareInfo=new ShareInfo();
			shareInfo.setTitle(title);
			shareInfo.setContent(description);
			shareInfo.setImgUrl(imageUrl);
			shareInfo.setUrl(url);
			ShareManager.getInstance().showSharePopupWithHandler(getActivity(), shareInfo, iuiListener,mRootLayout,null);
		}


		@JavascriptInterface
		public void updateGame(String GameID, String GamePackage, String GameTitle, String GameContent, String DownloadUrl)
		{
			// Dropping the record first makes startDownload's contains check fail, so a fresh
			// download is always enqueued. downloadGame skips this step, so calling it again for a
			// known URL only reports the download's status.
			downloadManager.remove(downloadPrefs.getLong(DownloadUrl, 0));
			downloadPrefs.edit().remove(DownloadUrl).commit();
			GameTitle = TextUtils.isEmpty(GameTitle) ? "" : GameTitle;
			GameContent = TextUtils.isEmpty(GameContent) ? "" : GameContent;
			DownloadHelper.getInstance().startDownload(GameID, GamePackage, GameTitle, GameContent, DownloadUrl);
		}

		@JavascriptInterface
		public void downloadGame(String GameID, String GamePackage, String GameTitle, String GameContent, String DownloadUrl)
		{
			GameTitle = TextUtils.isEmpty(GameTitle) ? "" : GameTitle;
			GameContent = TextUtils.isEmpty(GameContent) ? "" : GameContent;
			DownloadHelper.getInstance().startDownload(GameID, GamePackage, GameTitle, GameContent, DownloadUrl);
		}

		@JavascriptInterface
		public void openGame(String GameStatus, String Gameid, String Packagenames, String strurl){

			// Every non-empty status records the game in the shared static fields, so a later
			// install broadcast can be matched by package. Status "1" installs the downloaded APK
			// if the file exists, "2" opens the app, and other values only record the fields.
			if(!TextUtils.isEmpty(GameStatus)){
				gameId=Gameid;
				gamePackage=Packagenames;
				gameDownloadUrl=strurl;
				if("1".equals(GameStatus)){
					//安装
					if(!TextUtils.isEmpty(strurl)){
						StringBuilder sb=new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
						sb.append(File.separator).append("qgy/download/apk").append(File.separator).append(DownloadHelper.getInstance().getFileName(strurl));
						File file = new File(sb.toString());
						if (file.exists()) {
							PackageUtils.installApk(getActivity(), sb.toString());
						}
					}
				}else if("2".equals(GameStatus)){
					//打开
					PackageUtils.open(Packagenames);
				}
			}
		}

		@JavascriptInterface
		public void openH5Game(String h5GameUrl, String param)
		{
			// When the user is logged in, uid, the current millisecond time and an MD5 sign over
			// uid, time and a fixed suffix are appended. The separator is & if the URL already has
			// a ?, otherwise ?. For example, g?x=1 becomes g?x=1&uid=..&time=..&sign=.. .
			h5Param=param;
			Intent intent=new Intent(getActivity(),H5GameWebviewActivity.class);
			if(AppPreferences.getInstance().getLoginState(MyApplication.instance)==1){
				String uid=AppPreferences.getInstance().getUserId(MyApplication.instance);
				long timestamp=System.currentTimeMillis();
				if(h5GameUrl.contains("?")){
					h5GameUrl+="&uid="+uid+"&time="+timestamp+"&sign="+Md5Util.md5Hex(uid+timestamp+"SIGN_SALT_PLACEHOLDER");
				}else{
					h5GameUrl+="?uid="+uid+"&time="+timestamp+"&sign="+Md5Util.md5Hex(uid+timestamp+"SIGN_SALT_PLACEHOLDER");
				}
				intent.putExtra("content",h5GameUrl);
			}else{
				intent.putExtra("content",h5GameUrl);
			}
			// Request code 0 is the one onActivityResult checks.
			getActivity().startActivityForResult(intent, 0);
		}

		/**
		 * Same action as Login below; both names open LoginActivity with no extras.
		 */
		@JavascriptInterface
		public void androidLogin(){
			AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
		}

		@JavascriptInterface
		public void Login()
		{
			AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
		}

		/**
		 * Only when the user is logged in, every literal token=null (as written by initData for a
		 * logged-out user) is replaced by the current token. For example, c?token=null&jump=0
		 * becomes c?token=abc&jump=0. A logged-out user gets the URL unchanged.
		 */
		@JavascriptInterface
		public void jumpToGameNewPage(String url) {
			if(AppPreferences.getInstance().getLoginState(MyApplication.instance)==1) {
				String token=AppPreferences.getInstance().getToken(MyApplication.instance);
				if(-1!=url.indexOf("token="+"null")){
					url=url.replace("token="+"null","token="+token);
				}
			}
			Bundle bundle=new Bundle();
			bundle.putString("content", url);
			AppCommonUtils.startActivityWithBundle(getActivity(), bundle, GameCenterWebViewActivity.class);
		}
	}

	/**
	 * Lazily created single instance that works on the outer class's static downloadManager,
	 * downloadPrefs, mWebView and game fields. It therefore depends on initData having run first.
	 */
	public static class DownloadHelper
	{
		/**
		 * use singleton
		 */
		private static DownloadHelper instance;
		private BroadcastReceiver downloadReceiver = new ReloadReceiver(this);


		private static DownloadHelper getInstance()
		{
			if (instance == null) {
				instance = new DownloadHelper();
			}

			return instance;
		}

		/**
		 * If the URL has no stored id, it enqueues a download to qgy/download/apk under the URL's
		 * file name and stores the returned id. If an id is already stored, it queries that
		 * download's status on the main thread instead. Both paths first make this URL the tracked
		 * game.
		 */
		public void startDownload(String GameID, String GamePackage, String GameTitle, String GameContent,
								  String url)
		{
			if (!downloadPrefs.contains(url)) {
				gameId = GameID;
				gamePackage = GamePackage;
				gameDownloadUrl = url;

				File sdcardFile= Environment.getExternalStoragePublicDirectory("qgy/download/apk");
				if(!sdcardFile.exists()){
					sdcardFile.mkdir();
				}
				Uri downloadUri = Uri.parse(url);
				DownloadManager.Request req = new DownloadManager.Request(downloadUri);
				req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
				req.setDestinationInExternalPublicDir("qgy/download/apk", getFileName(url));
				req.setTitle(GameTitle);
				req.setDescription(GameContent);
				req.setShowRunningNotification(true);
				req.setVisibleInDownloadsUi(true);
				req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				req.setMimeType("application/cn.trinea.download.file");

				long downloadRef = downloadManager.enqueue(req);
				// apply writes asynchronously. The removals elsewhere use commit, which writes
				// synchronously.
				downloadPrefs.edit().putLong(url, downloadRef).apply();
			} else {
				gameId = GameID;
				gamePackage = GamePackage;
				gameDownloadUrl = url;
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
		 * Returns the text after the last slash, or "temp" if there is none. For example,
		 * a/b/game.apk gives game.apk, plain game.apk gives temp, and a URL ending in a slash
		 * gives an empty name.
		 */
		private String getFileName(String url)
		{
			String file_name = "temp";
			int position = url.lastIndexOf("/");
			if (-1 != position) {
				file_name = url.substring(position + 1);
			}
			return file_name;
		}

		private void clearDownloadRecord()
		{
			if (!TextUtils.isEmpty(gameDownloadUrl)) {
				downloadManager.remove(downloadPrefs.getLong(gameDownloadUrl, 0));
				downloadPrefs.edit().remove(gameDownloadUrl).commit();
			}
		}

		/**
		 * Forgets the tracked download when its APK file is no longer on disk, so the next
		 * startDownload enqueues it again.
		 */
		private void removeStaleDownload()
		{
			if (!TextUtils.isEmpty(gameDownloadUrl)) {
				StringBuilder sb=new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
				sb.append(File.separator).append("qgy/download/apk").append(File.separator).append(DownloadHelper.getInstance().getFileName(gameDownloadUrl));
				File file = new File(sb.toString());
				if (!file.exists()) {
					downloadManager.remove(downloadPrefs.getLong(gameDownloadUrl, 0));
					downloadPrefs.edit().remove(gameDownloadUrl).commit();
				}
			}
		}

		/**
		 * Keeps the first segment as it is, form-encodes every later segment as GB2312, rejoins
		 * them with slashes, and turns + into %20. For example, ab/c d.apk is split into ab and c
		 * d.apk, becomes ab/c+d.apk, and ends as ab/c%20d.apk. A literal plus was already encoded
		 * to %2B, so the replacement does not touch it.
		 */
		private String encodeUrl(String encodeUrl)
		{
			String[] sArray = encodeUrl.split("/");

			for (int i = 1; i < sArray.length; i++) {
				try {
					sArray[i] = URLEncoder.encode(sArray[i], "GB2312");
				} catch (UnsupportedEncodingException excp) {
					excp.printStackTrace();
				}

				sArray[0] = sArray[0] + "/" + sArray[i];
			}
			sArray[0] = sArray[0].replaceAll("\\+", "%20");
			return sArray[0];
		}

		private void unregisterDownloadReceiver(Context context){
			if(downloadReceiver!=null){
				context.unregisterReceiver(downloadReceiver);
			}
		}

		/**
		 * Looks up the id stored for the tracked gameDownloadUrl, or 0 if none is stored, and acts
		 * on the first row's status.
		 */
		final void queryDownloadStatus()
		{

			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadPrefs.getLong(gameDownloadUrl, 0));
			Cursor c = downloadManager.query(query);
			if (c.moveToFirst()) {
				int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);

				switch (c.getInt(columnIndex)) {
					// PAUSED and PENDING have no break and fall through to RUNNING, so all three
					// log and show the downloading toast.
					case DownloadManager.STATUS_PAUSED:
						LogUtil.debug("STATUS_PAUSED");
					case DownloadManager.STATUS_PENDING:
						LogUtil.debug("STATUS_PENDING");
					case DownloadManager.STATUS_RUNNING:
						LogUtil.debug("STATUS_RUNNING");

						AppCommonUtils.showToast("正在下载,请稍候...");

						break;
					case DownloadManager.STATUS_SUCCESSFUL:
						LogUtil.debug("STATUS_SUCCESSFUL");
						AppCommonUtils.showToast("下载完成");


						if (mWebView != null) {
							// Tells the page the game is now downloaded ('1'), then starts
							// installing from the expected APK path.
							mWebView.loadUrl("javascript:refreshGame('" + gameId + "','1')");
						}


                     StringBuilder sb=new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
                    sb.append(File.separator).append("qgy/download/apk").append(File.separator).append(getFileName(gameDownloadUrl));
                    PackageUtils.installApk(MyApplication.instance, sb.toString());

                    break;
					case DownloadManager.STATUS_FAILED:
						LogUtil.debug("STATUS_FAILED");
						// Drops the failed id and its key so the next startDownload enqueues
						// again.
						downloadManager.remove(downloadPrefs.getLong(gameDownloadUrl, 0));
						downloadPrefs.edit().remove(gameDownloadUrl).commit();
						break;
					default:
						break;
				}
			}
		}


	}

    /*
     * Accept: android.intent.action.PACKAGE_ADD
     * Accept: DownloadManager.ACTION_DOWNLOAD_COMPLETE
     */
	private class GameBroadcastReceiver extends BroadcastReceiver
	{

		public GameBroadcastReceiver()
		{
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// Only an install of the tracked package counts. The page is told the game is
			// installed ('2'), the downloaded APK is deleted and its download record is cleared.
			if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				Uri uri = intent.getData();
				String packageName = uri.getSchemeSpecificPart();
				if (!(TextUtils.isEmpty(gamePackage)) && gamePackage.equals(packageName)) {
					if (mWebView != null && !TextUtils.isEmpty(gameId)) {
						mWebView.loadUrl("javascript:refreshGame('" + gameId + "','2')");
					}

					File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory("qgy/download/apk");
					CacheCleaner.deleteFilesNamed(externalStoragePublicDirectory, DownloadHelper.getInstance().getFileName(gameDownloadUrl));

					DownloadHelper.getInstance().clearDownloadRecord();
				}
			} else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
				// Queries the tracked URL's download, not the id carried in the intent, so any
				// finished download triggers a status check of the tracked one.
				DownloadHelper.getInstance().queryDownloadStatus();
			}
			//sdk支付成功的广播
			else if("SDKPaySuccessAction".equals(action)){
				if (mWebView != null) {
					// Reports the order id that pay() stored earlier.
					mWebView.loadUrl("javascript:QGYSDK.paySuccess('" + AppState.gameOrderId + "')");
				}
			}
			//sdk支付失败的广播
			else if("SDKPayFailAction".equals(action)){
				if (mWebView != null) {
					mWebView.loadUrl("javascript:QGYSDK.payFail('" + AppState.gameOrderId + "')");
				}
			}
			//登陆成功的广播
			else if("loginSuccessAction".equals(action)){
				String token = AppPreferences.getInstance().getToken(MyApplication.instance);
				// Reloads with the new token only when the current page URL contains app=android.
				if(-1!=mWebView.getUrl().indexOf("app=android")){
					mWebView.loadUrl("javascript:h5Reload('"+token+"')");
				}
			}
			//退出登陆的广播
			else if("exitLoginAction".equals(action)){
				String token = AppPreferences.getInstance().getToken(MyApplication.instance);
				mWebView.loadUrl("javascript:h5Reload('"+token+"')");
			}
		}
	}

	private class GameWebViewClient extends WebViewClient
	{
		/**
		 * Always returns true, so the WebView never follows a link itself. Non-empty URLs are
		 * passed to openLink with mContent as the base, and empty ones are ignored.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url)
		{
			if(!TextUtils.isEmpty(url)){
				AppCommonUtils.openLink(view, url, mContent);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			// Sends what=0 to mHandler when loading starts. onPageFinished sends what=1 with the
			// URL under the key "url".
			mHandler.sendEmptyMessage(0);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			Message message = new Message();
			message.what=1;
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			message.setData(bundle);
			mHandler.sendMessage(message);
		}
	}

	private class GameWebChromeClient extends WebChromeClient
	{
		private Bitmap defaultPoster;
		private View loadingView;

		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{}

		@Override
		public void onReceivedTitle(WebView view, String title)
		{
			super.onReceivedTitle(view, title);


			// Falls back to the game center string when the page has no title.
			if (TextUtils.isEmpty(title)) {
					pageTitle=getString(R.string.game_center);
			}else{
				pageTitle=title;
			}
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback)
		{
			// If a custom view is already showing, this hides it and returns without showing the
			// new one.
			if (myCallback != null) {
				myCallback.onCustomViewHidden();
				myCallback = null;
				return;
			}
			// Swaps the WebView out of its parent and the custom view in. onHideCustomView
			// reverses the swap.
			ViewGroup parent = (ViewGroup) mWebView.getParent();
			parent.removeView(mWebView);
			parent.addView(view);
			myView = view;
			myCallback = callback;
		}

		@Override
		public void onHideCustomView()
		{
			if (myView != null) {
				if (myCallback != null) {
					myCallback.onCustomViewHidden();
					myCallback = null;
				}
				ViewGroup parent = (ViewGroup) myView.getParent();
				parent.removeView(myView);
				// addView without an index appends the WebView as the parent's last child.
				parent.addView(mWebView);
				myView = null;
			}
		}

		@Override
		public void onCloseWindow(WebView window)
		{
			super.onCloseWindow(window);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
		{
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result)
		{

			return super.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result)
		{
			// Confirms and returns true, so no dialog is shown and the script's alert returns at
			// once.
			result.confirm();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
		{
			// Confirms before the default handling, so the script's confirm receives true.
			result.confirm();
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
		{
			// Confirms without a value, so the script's prompt receives no input text.
			result.confirm();
			return super.onJsPrompt(view, url, message, message, result);
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
											WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the estimated size. For example, an estimate of 5 MB gives a quota of
			// 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the required storage, in the same way as the database quota above.
			quotaUpdater.updateQuota(requiredStorage * 2);
		}

		@Override
		public Bitmap getDefaultVideoPoster()
		{
			// Decoded once and reused for every video that has no poster.
			if (defaultPoster == null) {
				defaultPoster = BitmapFactory.decodeResource(getResources(), R.drawable.default_video_poster);
			}
			return defaultPoster;
		}

		@Override
		public View getVideoLoadingProgressView()
		{
			if (loadingView == null) {
				loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.video_loading_progress, null);
			}
			return loadingView;
		}

	}

	/**
	 * Created when the fragment is constructed, before any page load. It receives the what=0 and
	 * what=1 messages from GameWebViewClient.
	 */
	private Handler mHandler = new UrlHandler(this);

}
