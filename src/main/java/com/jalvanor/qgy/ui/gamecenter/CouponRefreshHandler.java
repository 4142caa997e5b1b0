/*
 * Pull-to-refresh callbacks for UnusedCouponFragment: a pull is allowed only when the coupon list
 * can be pulled down, and a refresh reloads coupons from page "1".
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CouponRefreshHandler implements PtrHandler {
    final UnusedCouponFragment owner;

    CouponRefreshHandler(UnusedCouponFragment unusedCouponFragment) {
        this.owner = unusedCouponFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests owner.listView rather than the content view passed in, so the list's own scroll
        // position decides.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.owner.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.owner.loadCoupons("1");
    }
}
