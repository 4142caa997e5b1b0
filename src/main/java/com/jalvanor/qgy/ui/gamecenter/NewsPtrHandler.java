/*
 * Pull-to-refresh handler for the news list. A pull is allowed only when the fragment's mListView
 * can be pulled down, and each refresh posts a NewsRefreshRunnable on the frame to run 100 ms
 * later.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NewsPtrHandler implements PtrHandler {
    final NewsListFragment fragment;

    NewsPtrHandler(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.mListView, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        frame.postDelayed(new NewsRefreshRunnable(this), 100);
    }
}
