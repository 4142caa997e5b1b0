package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class StorePtrHandler implements PtrHandler {
    final StoreDetailFragment owner;

    StorePtrHandler(StoreDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the scroll view rather than the content passed in, so a pull starts only when the
        // scroll view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, owner.scrollView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The reload starts 100ms later, on the frame's handler.
        frame.postDelayed(new StoreRefreshRunnable(this), 100);
    }
}
