package com.jalvanor.qgy.ui.goods;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler. A pull is allowed only when activity.listView can be pulled down,
 * checked instead of the passed content view. A refresh schedules RefreshRunnable 100 ms later to
 * reload the first page.
 */
class PtrRefreshHandler implements PtrHandler {

	final ReturnGoodsQueryActivity activity;
	
	PtrRefreshHandler(ReturnGoodsQueryActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		frame.postDelayed(new RefreshRunnable(this), 100);
	}
	
}
