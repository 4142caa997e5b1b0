/*
 * Pull-to-refresh handler for the detail screen's comment list.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DynamicRefreshHandler implements PtrHandler {
    final DynamicDetailActivity activity;

    DynamicRefreshHandler(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when mCommontList can't scroll further up; that list is checked
        // instead of the passed content view.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mCommontList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The reload is deferred 100 ms through the frame and then done by DynamicRefreshTask.
        frame.postDelayed(new DynamicRefreshTask(this), 100);
    }
}
