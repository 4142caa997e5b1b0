/*
 * Pull-to-refresh handler installed by BaseActivity.initRefresh. It decides whether a pull may
 * start and then schedules the refresh runnable.
 */
package com.jalvanor.qgy.ui.base;

import android.view.View;

class PullRefreshListener implements in.srain.cube.views.ptr.PtrHandler {
	final BaseActivity activity;
	final View view;
	final Runnable refreshRunnable;

	PullRefreshListener(BaseActivity baseactivity, View view, Runnable runnable) {
		activity = baseactivity;
		this.view = view;
		this.refreshRunnable = runnable;
	}

	@Override
	public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout ptrFrame, View content,
			View header) {
		// Whether a pull may start is judged by the view given at construction, not by the content
		// argument. That view must be scrolled to its top before a pull can begin.
		return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(ptrFrame, view, header);
	}

	@Override
	public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout ptrFrame) {
		// The refresh runs about 100 ms later on the frame's UI thread, and this method returns at
		// once.
		ptrFrame.postDelayed(refreshRunnable, 100L);
	}
}
