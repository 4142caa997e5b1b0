/*
 * Connects the pull-to-refresh frame to the exchange code list. A pull is allowed only when the
 * list can be pulled down, and a started refresh posts ExchangeCodeRefreshTask after 100 ms.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ExchangeCodeRefreshListener implements PtrHandler {
    final ExchangeCodeListActivity activity;

    ExchangeCodeRefreshListener(ExchangeCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The content argument is ignored; the check is made against the activity's
        // exchangeListView instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.exchangeListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        frame.postDelayed(new ExchangeCodeRefreshTask(this), 100L);
    }
}
