/*
 * Pull-to-refresh handler for the order list. A pull is allowed only when the fragment's mListView
 * can be pulled down, and each refresh posts an OrderRefreshRunnable on the frame to run 100 ms
 * later.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OrderPtrHandler implements PtrHandler {
    final MyOrderListFragment fragment;

    OrderPtrHandler(MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        frame.postDelayed(new OrderRefreshRunnable(this), 100);
    }
}
