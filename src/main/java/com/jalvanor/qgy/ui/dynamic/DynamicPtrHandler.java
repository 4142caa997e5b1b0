/*
 * Decides when DynamicFragment's pull-to-refresh may start. Once it starts, the handler posts
 * RefreshRunnable on the frame 100 ms later.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.jalvanor.qgy.ui.gamecenter.HomeFragment;

class DynamicPtrHandler implements PtrHandler {
    final DynamicFragment fragment;

    DynamicPtrHandler(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only while HomeFragment.firstLoad is true and the list can be pulled
        // down from its top; when the flag is false this returns false.
        return HomeFragment.firstLoad ? PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header) : HomeFragment.firstLoad;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
       frame.postDelayed(new RefreshRunnable(this), 100L);
    }
}
