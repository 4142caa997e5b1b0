/*
 * Pull-to-refresh handler for the store-activities list. It checks whether the activity's list
 * view, not the content view passed in, is scrolled to its top. It then starts the reload 100 ms
 * after the pull begins.
 */
package com.jalvanor.qgy.ui.activitis;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class StoreActivitiesPtrHandler implements PtrHandler {

    final StoreActivitiesActivity activity;

    StoreActivitiesPtrHandler(StoreActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The frame's own content argument is ignored; the list view decides, since it sits inside
        // the load-more container.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,activity.activitiesListView,header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        frame.postDelayed(new StoreActivitiesRefreshTask(this), 100);
    }

}
