/*
 * Pull-to-refresh handler: a pull is allowed only when HomeFragment.firstLoad is true and the
 * goods list can be pulled down, and a started refresh posts RefreshDataRunnable after 100 ms.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final HomeFragment host;

    public PullRefreshHandler(HomeFragment host) {
        this.host = host;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // When firstLoad is false the ternary returns that false, so the frame refuses to refresh.
        return HomeFragment.firstLoad? PtrDefaultHandler.checkContentCanBePulledDown(frame, host.goodsListView, header) :HomeFragment.firstLoad;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        frame.postDelayed(new RefreshDataRunnable(this), 100l);
    }
}
