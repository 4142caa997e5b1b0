/*
 * Connects the pull-to-refresh frame to the integral mall WebView. A pull is allowed when
 * PtrDefaultHandler reports that the WebView can be pulled down, and a refresh reloads the page
 * 100 ms later.
 */
package com.jalvanor.qgy.ui.webview;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class IntegralMallPtrHandler implements PtrHandler {
	final IntegralMallWebViewActivity activity;

	IntegralMallPtrHandler(IntegralMallWebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * 检测content是否允许刷新
	 */
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// The activity's WebView is checked in place of the content view the frame passes in.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mWebView, header);
	}

	@Override
	public void onRefreshBegin(final PtrFrameLayout frame) {
		frame.postDelayed(new IntegralMallReloadRunnable(this), 100);
	}

}
