/*
 * Connects pull-to-refresh to the game list. A pull is allowed only when
 * GameCenterActivity.listView can be pulled down. A started refresh posts GameCenterRefreshTask
 * 100 ms later, and that task requests the list again with code 547.
 */
package com.jalvanor.qgy.ui.game;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class GameCenterPtrHandler implements PtrHandler {
    final GameCenterActivity activity;

    GameCenterPtrHandler(GameCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // The activity's list is checked here, not the content view that is passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrame) {
        ptrFrame.postDelayed(new GameCenterRefreshTask(this), 100);
    }
}
