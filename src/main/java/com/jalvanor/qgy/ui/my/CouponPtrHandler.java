/*
 * Connects CouponListFragment's pull-to-refresh frame to its data, so starting a refresh reloads
 * page 0 through loadCoupons.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉加载
 */
class CouponPtrHandler implements PtrHandler{
    final CouponListFragment fragment;

    CouponPtrHandler(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the fragment's listView instead of the content view passed in, so a pull starts
        // only when that list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadCoupons(0);
    }
}
