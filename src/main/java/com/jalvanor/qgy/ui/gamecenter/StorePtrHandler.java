package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh callbacks for StoreSearchFragment.
 */
class StorePtrHandler implements PtrHandler {
    final StoreSearchFragment fragment;

    StorePtrHandler(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the current store list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.fragment.mListView, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // The reload runs 100 ms later through StoreRefreshTask.
        frame.postDelayed(new StoreRefreshTask(this), 100);
    }
}
