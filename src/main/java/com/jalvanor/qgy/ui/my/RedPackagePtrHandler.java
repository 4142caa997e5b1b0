/*
 * Pull-to-refresh handler for the coupon list. A refresh runs loadCoupons through RefreshRunnable
 * 100 ms after it begins.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 优惠券刷新
 */
class RedPackagePtrHandler implements PtrHandler {

    final RedPackageListActivity activity;

    RedPackagePtrHandler(RedPackageListActivity redPackageListActivity) {
        this.activity=redPackageListActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        frame.postDelayed(new RefreshRunnable(this), 100L);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when the activity's redPackageListView can be pulled down; the
        // content view passed in is not checked.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.redPackageListView, header);
    }

}
