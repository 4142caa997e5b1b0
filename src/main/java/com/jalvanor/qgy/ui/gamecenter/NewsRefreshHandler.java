/*
 * Pull-to-refresh handler that SearchNewsFragment installs on its frame. It allows a pull only
 * when the news list can be pulled down, then schedules a NewsRefreshTask.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NewsRefreshHandler implements PtrHandler {
    final SearchNewsFragment fragment;

    NewsRefreshHandler(SearchNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the fragment's mListView instead of the content view passed in by the
        // frame.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Runs the reload on the UI thread 100 ms after the refresh starts.
        frame.postDelayed(new NewsRefreshTask(this), 100L);
    }
}
