/*
 * Pull-to-refresh handler that SearchActivityFragment installs on its frame. It allows a pull only
 * when the activity list can be pulled down, and then schedules an ActivityRefreshTask.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SearchActivityRefreshHandler implements PtrHandler {
    final SearchActivityFragment fragment;

    SearchActivityRefreshHandler(SearchActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the fragment's mListView instead of the content view supplied by the
        // frame.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Runs the page-one reload on the UI thread 100 ms after the refresh starts.
        frame.postDelayed(new ActivityRefreshTask(this), 100L);
    }
}
