package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh callbacks for StoreSearchFragment, and for StoreDetailFragment (one of the two is set).
 */
class StorePtrHandler implements PtrHandler {
    final StoreSearchFragment fragment;
    final StoreDetailFragment owner;

    StorePtrHandler(StoreSearchFragment fragment) {
        this.fragment = fragment;
        this.owner = null;
    }

    StorePtrHandler(StoreDetailFragment owner) {
        this.fragment = null;
        this.owner = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the current store list is at its top.
        // For the store detail it tests the scroll view rather than the content passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment != null ? this.fragment.mListView : owner.scrollView, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // The reload runs 100 ms later through StoreRefreshTask (StoreRefreshRunnable for the store detail).
        frame.postDelayed(fragment != null ? new StoreRefreshTask(this) : new StoreRefreshRunnable(this), 100);
    }
}
