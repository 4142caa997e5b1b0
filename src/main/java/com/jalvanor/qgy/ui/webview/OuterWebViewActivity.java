/*
 * Shows an event page in a WebView. The page is built from the eventTitle, eventId and eventUrl
 * query parameters of the launching intent's data URI. initView sets the layout, registers a
 * receiver for "loginSuccessAction" and configures the WebView. initData strips eventUrl's own
 * query, appends token, activityId and app=android, and loads the result. In-page links with
 * scheme qgy and host flashEvent overwrite the three event fields and load the same way, so the
 * share button uses the latest event. Full-screen video swaps the WebView out of its parent for
 * the custom view and back, tracked by myView and myCallback.
 */
package com.jalvanor.qgy.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.interfaces.JavaScriptinterface;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.tencent.tauth.IUiListener;

/**
 * 内嵌webview
 */
public class OuterWebViewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Replaced by a new dialog on each page start, dismissed on page finish and again in
	 * onDestroy.
	 */
	Dialog mLoadingDialog;
	/**
	 * Unregistered in onDestroy only when it was created.
	 */
	protected BroadcastReceiver loginReceiver;
	private Activity mActivity;
	private LinearLayout mRootLayout;
	WebView mWebView;

	private String eventTitle;
	/**
	 * Set from the intent URI and overwritten by flashEvent links; the share click reads whatever
	 * values are current.
	 */
	String eventUrl;
	String eventId;
	/**
	 * Filled on share click with a default image URL or an empty string when empty.
	 */
	private String shareImgUrl;
	private String shareContent;

	/**
	 * Non-null while a full-screen custom view sits in the WebView's place in the layout.
	 */
	private WebChromeClient.CustomViewCallback myCallback;
	private View myView = null;

	/**
	 * Passed to ShareManager as the result listener for the share popup.
	 */
	private IUiListener iuiListener = new OuterShareListener(this);
	

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_h5_webview);
		mActivity = this;
		mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
		mWebView = (WebView) findViewById(R.id.h5_webview_wv);
		// setWebViewAttribute needs mWebView and mRootLayout already found, since the JS bridge
		// receives both.
		registerBroadcast();
		setWebViewAttribute();
	}

	/**
	 * 设置WebView的属性
	 */
	private void setWebViewAttribute() {
		WebSettings webSetting = mWebView.getSettings();
		// 是否能支持缩放,默认的是true
		webSetting.setSupportZoom(false);
		// 是否使用内置缩放机制，默认false
		webSetting.setBuiltInZoomControls(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 设置加载缓存模式
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 是否支持viewport属性
		webSetting.setUseWideViewPort(true);
		// 是否以概览模式加载页面
		webSetting.setLoadWithOverviewMode(true);
		// 是否保存密码 默认为true
		webSetting.setSavePassword(false);
		// 是否保存表单里面数据
		webSetting.setSaveFormData(false);
		// 设置是否可以运行js脚本
		webSetting.setJavaScriptEnabled(true);
		// 设置js是否可以打开新窗口
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setDefaultTextEncodingName("utf-8");
		// 设置是否支持其他本地文件
		webSetting.setAllowFileAccess(true);

		// 是否允许脚本访问地理数据
		webSetting.setGeolocationEnabled(true);
		// 设置是否启动H5的Dom Storage API
		webSetting.setDomStorageEnabled(true);
		// 设置是否支持H5的数据库API
		webSetting.setDatabaseEnabled(true);
		// 设置是否支持H5中的Application Cache API
		webSetting.setAppCacheEnabled(true);

		// 设置数据库路径
		webSetting.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		// 设置应用缓存的路径
		webSetting.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());

		mWebView.setWebViewClient(new OuterWebViewClient());
		mWebView.setWebChromeClient(new OuterChromeClient());

		// On API 17 and above only methods annotated for JavaScript are exposed, so the "android"
		// bridge is added only there; older versions add no bridge and remove the platform's
		// built-in searchBoxJavaBridge_ object.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mWebView.addJavascriptInterface(
					new JavaScriptinterface((mActivity), mWebView, mRootLayout), "android");
		} else {
			mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		// A zero size hides the scrollbars while scrolling still works.
		mWebView.setScrollBarSize(0);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			Uri data = intent.getData();
			// Without a data URI nothing is loaded.
			if (data != null) {
				eventTitle = data.getQueryParameter("eventTitle");
				eventId = data.getQueryParameter("eventId");
				eventUrl = data.getQueryParameter("eventUrl");
				if (!TextUtils.isEmpty(eventTitle)) {
					getMyActionBar().setTitleText(eventTitle);
				}
				
				String url;
				int index = eventUrl.indexOf("?");
				if (-1 != index) {
					url = eventUrl.substring(0, index);
				} else {
					url = eventUrl;
				}
				String token = null;
				// The saved token is read only when the stored login state equals 1.
				if (1 == AppPreferences.getInstance().getLoginState(MyApplication.instance)) {
					token = AppPreferences.getInstance().getToken(MyApplication.instance);
				}
				String bufferUrl = url + "?token=" + token + "&activityId=" + eventId + "&app=android";
				mWebView.loadUrl(bufferUrl);
			}
		}
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void initBar() {
		// 加载右上角图标
		ImageView agreeBtn = new ImageView(OuterWebViewActivity.this);
		agreeBtn.setImageResource(R.drawable.share);
		agreeBtn.setId(R.id.agree_btn);
		agreeBtn.setOnClickListener(OuterWebViewActivity.this);
		getMyActionBar().addRightView(agreeBtn);
		getMyActionBar().setTitleText(eventTitle);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 分享按钮
		case R.id.agree_btn:
			// 截取掉?后面的内容
			int index = eventUrl.indexOf("?");
			String shareUrl = null;
			if (-1 != index) {
				shareUrl = eventUrl.substring(0, index);
			} else {
				shareUrl = eventUrl;
			}
			if (TextUtils.isEmpty(shareContent)) {
				shareContent = "";
			}
			if (TextUtils.isEmpty(shareImgUrl)) {
				shareImgUrl = AppConfig.staticBaseUrl + "share_img.png";
			}
			shareUrl = shareUrl+"?activityId=" + eventId+"&status=share";
			ShareInfo shareInfo = new ShareInfo();
			shareInfo.setTitle(getString(R.string.qg));
			shareInfo.setContent(shareContent);
			shareInfo.setImgUrl(shareImgUrl);
			shareInfo.setUrl(shareUrl);
			ShareManager.getInstance().showSharePopupWithHandler(this, shareInfo, iuiListener, mRootLayout, null);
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
		// The loading dialog is dismissed before super.onDestroy so it does not outlive the
		// window.
		DialogUtils.dismissDialog(mLoadingDialog);
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 动态注册广播
	 * @param receiver
	 *            BroadcastReceiver
	 * @param actions
	 *            广播命令
	 */
	protected void registerActions(BroadcastReceiver receiver, String... actions) {
		IntentFilter filter = new IntentFilter();
		// One filter holds every given action, so a single receiver registration covers them all.
		for (String action : actions) {
			filter.addAction(action);
		}
		registerReceiver(receiver, filter);
	}

	protected void registerBroadcast() {
		loginReceiver = new OuterLoginReceiver(this); // 初始化登录广播Receiver
		registerActions(loginReceiver, "loginSuccessAction");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history first; the default key handling runs only when
		// there is no page to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 系统回调函数
	 */
	private class OuterChromeClient extends WebChromeClient {
		// 视频加载时候的提示图标
		private Bitmap defaultVideoPoster;
		// 视频加载时进度条
		private View videoLoadingView;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// A second show request while a callback is pending only hides that one and clears it,
			// without showing the new view.
			if (myCallback != null) {
				myCallback.onCustomViewHidden();
				myCallback = null;
				return;
			}
			// The WebView is removed from its parent and the video view added there;
			// onHideCustomView reverses this through myView's parent.
			ViewGroup parent = (ViewGroup) mWebView.getParent();
			parent.removeView(mWebView);
			parent.addView(view);
			myView = view;
			myCallback = callback;
		}

		@Override
		public void onHideCustomView() {
			if (myView != null) {
				if (myCallback != null) {
					myCallback.onCustomViewHidden();
					myCallback = null;
				}
				// The parent is taken from myView because the WebView is detached at this point.
				ViewGroup parent = (ViewGroup) myView.getParent();
				parent.removeView(myView);
				parent.addView(mWebView);
				myView = null;
			}
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			// Decoded once on first request and reused afterwards.
			if (defaultVideoPoster == null) {
				defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.default_video_poster);
			}
			return defaultVideoPoster;
		}

		@Override
		public View getVideoLoadingProgressView() {
			if (videoLoadingView == null) {
				LayoutInflater inflater = LayoutInflater.from(mActivity);
				videoLoadingView = inflater.inflate(R.layout.video_loading_progress, null);

			}
			return videoLoadingView;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}

		/**
		 * 拦截js消息框
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Returning true after confirming shows no dialog; the page's alert returns at once.
			result.confirm();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			// Confirmed immediately, so page scripts get a positive answer without user input.
			result.confirm();
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			// Confirmed without passing a value.
			result.confirm();
			return super.onJsPrompt(view, url, message, message, result);
		}
	}

	/**
	 * 系统回调函数
	 */
	private class OuterWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			// Returning true below means the WebView never navigates on its own; other non-empty
			// URLs are loaded into the same view.
			if (uri.getScheme().equals("qgy") && uri.getHost().equals("flashEvent")) {
				
				// 解析活动参数
				eventTitle = uri.getQueryParameter("eventTitle");
				// The event fields change even when the URL check below fails, in which case
				// nothing is loaded.
				eventId = uri.getQueryParameter("eventId");
				eventUrl = uri.getQueryParameter("eventUrl");

				// 只有本站的活动地址带上token打开
				if (JavaScriptinterface.isTrustedGameUrl(eventUrl)) {
					// Builds the URL the same way as initData, reached only when isTrustedGameUrl
					// accepts eventUrl.
					String url2;
					int index = eventUrl.indexOf("?");
					if (-1 != index) {
						url2 = eventUrl.substring(0, index);
					} else {
						url2 = eventUrl;
					}
					String token = null;
					if (1 == AppPreferences.getInstance().getLoginState(MyApplication.instance)) {
						token = AppPreferences.getInstance().getToken(MyApplication.instance);
					}
					String bufferUrl = url2 + "?token=" + token + "&activityId=" + eventId + "&app=android";

					view.loadUrl(bufferUrl);
				}
			} else if (!TextUtils.isEmpty(url)) {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The previous dialog reference is overwritten, so only the latest dialog is dismissed
			// later.
			mLoadingDialog = DialogUtils.showLoadingDialog(mActivity);
			mLoadingDialog.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Closes the dialog opened in onPageStarted for this load.
			DialogUtils.dismissDialog(mLoadingDialog);
		}
	}
}
