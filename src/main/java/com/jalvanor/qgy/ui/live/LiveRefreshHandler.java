/*
 * Connects the pull-to-refresh frame to the live list: it decides whether a pull may start and,
 * once one does, schedules a reload.
 */
package com.jalvanor.qgy.ui.live;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉更新处理
 */
class LiveRefreshHandler implements PtrHandler{
    final LiveActivity activity;
    LiveRefreshHandler(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the grid rather than the content view passed in, so a pull only starts when the
        // grid is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mGridView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The reload runs 100 ms later on the frame's handler; the header stays open until
        // LiveResponseListener calls refreshComplete.
        frame.postDelayed(new LiveRefreshRunnable(this), 100);
    }
}
