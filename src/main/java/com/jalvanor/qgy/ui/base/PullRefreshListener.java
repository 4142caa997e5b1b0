package com.jalvanor.qgy.ui.base;

import android.view.View;

/**
 * The pull check uses the view passed to initRefresh, not the content argument.
 */
class PullRefreshListener implements in.srain.cube.views.ptr.g {
	final BaseActivity activity;
	final View view;
	final Runnable refreshRunnable;

	PullRefreshListener(BaseActivity baseactivity, View view, Runnable runnable) {
		activity = baseactivity;
		this.view = view;
		this.refreshRunnable = runnable;
	}

	@Override
	public boolean a(in.srain.cube.views.ptr.d_2 ptrFrame, View content,
			View header) {
		return in.srain.cube.views.ptr.c_2.b(ptrFrame, view, header);
	}

	@Override
	public void a(in.srain.cube.views.ptr.d_2 ptrFrame) {
		// The refresh is posted 100 ms later instead of running inline.
		ptrFrame.postDelayed(refreshRunnable, 100L);
	}
}
