/*
 * Drives pull-to-refresh on the store detail screen. A pull is allowed only when the activity's
 * scroll view can be pulled down, and a started refresh reloads the data shortly afterwards.
 */
package com.jalvanor.qgy.ui.store;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class StoreDetailRefreshHandler implements PtrHandler {

    final StoreDetailActivity activity;

    /**
     * Checks whether the scroll view can be pulled down to refresh.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.scrollView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Posted on the frame, so initData runs on the UI thread about 100 ms later, not inside
        // this callback.
        frame.postDelayed(new RefreshRunnable(this), 100);
    }

    StoreDetailRefreshHandler(StoreDetailActivity activity) {
        this.activity = activity;
    }
}
