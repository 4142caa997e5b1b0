/*
 * Pull-to-refresh handler for a GameCenterFragment. A pull is allowed only when the fragment's
 * listView can be pulled down, not the content view passed in. Each refresh posts a
 * StoreFirstLoadTask on the frame to run 100 ms later.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ListPtrHandler implements PtrHandler {
    final GameCenterFragment handler;

    ListPtrHandler(GameCenterFragment handler) {
        this.handler = handler;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, handler.listView, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        frame.postDelayed(new StoreFirstLoadTask(this), 100);
    }
}
