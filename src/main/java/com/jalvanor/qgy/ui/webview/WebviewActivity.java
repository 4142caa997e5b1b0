/*
 * Shows a URL passed in the launching Intent's extras under AppConstants.CONTENT, titled from the
 * "title" extra. A loading dialog is shown before the load starts, and the WebViewActivityClient,
 * which receives this activity, can reach that dialog field. The WebView follows the activity's
 * resume, pause and destroy, and the back key steps through its history.
 */
package com.jalvanor.qgy.ui.webview;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;

/** 系统webview */
public class WebviewActivity extends BaseActivity {
	private WebView contentWebView;// 显示内容的webview
	private String mContent; // 传递的content内容

	private String pageTitle; // 界面标题
	Dialog mLoadingDialog;

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_webview);
		contentWebView = (WebView) findViewById(R.id.content_wv);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Precondition: the Intent must carry extras, since getExtras() is used without a null
			// check.
			mLoadingDialog = DialogUtils.showLoadingDialog(WebviewActivity.this);
			mLoadingDialog.show();
			pageTitle = intent.getExtras().getString("title");
			getMyActionBar().setTitleText(pageTitle);
			mContent = intent.getExtras().getString(AppConstants.CONTENT);
			contentWebView.loadUrl(mContent);
			contentWebView.setWebViewClient(new WebViewActivityClient(this));
		}
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void initBar() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		contentWebView.onResume();
	}

	@Override
	protected void onPause() {
		// The page is reloaded each time the activity pauses, and only then is the WebView paused.
		contentWebView.reload();
		contentWebView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// History and cache are cleared and loading is stopped before destroy; after destroy the
		// WebView must not be touched again.
		if (contentWebView != null) {
			contentWebView.clearHistory();
			contentWebView.clearCache(true);
			contentWebView.stopLoading();
			contentWebView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes back a page while there is history; otherwise it falls through to the
		// superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && contentWebView.canGoBack()) {
			contentWebView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
