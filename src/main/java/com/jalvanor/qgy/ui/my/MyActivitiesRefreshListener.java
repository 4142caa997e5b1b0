/*
 * Lets the pull-to-refresh frame pull only when the activity's listView can be pulled down, as
 * judged by PtrDefaultHandler. A started refresh posts MyActivitiesRefreshTask on the frame after
 * 100 ms.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MyActivitiesRefreshListener implements PtrHandler {
    final MyActivitiesListActivity activity;

    MyActivitiesRefreshListener(MyActivitiesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        frame.postDelayed(new MyActivitiesRefreshTask(this), 100L);
    }
}
