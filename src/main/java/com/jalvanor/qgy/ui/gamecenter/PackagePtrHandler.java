/*
 * Pull-to-refresh callbacks for PackageSearchFragment. A pull is allowed only while the fragment's
 * package list can be pulled down; the content view passed in is not tested. The reload itself
 * runs 100 ms later through PackageRefreshTask.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PackagePtrHandler implements PtrHandler{
    final PackageSearchFragment fragment;

    PackagePtrHandler(PackageSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.mListView, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        frame.postDelayed(new PackageRefreshTask(this), 100);
    }
}
