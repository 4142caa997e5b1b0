/*
 * Connects SpecialBuyActivity's pull-to-refresh frame to its list. A pull is allowed only when the
 * list can be pulled down, and a started refresh posts DelayedRefreshTask to run 100 ms later.
 */
package com.jalvanor.qgy.ui.activitis;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final SpecialBuyActivity activity;

    PullRefreshHandler(SpecialBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // This checks specialBuyListView rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.specialBuyListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        frame.postDelayed(new DelayedRefreshTask(this), 100L);
    }
}
