/*
 * Decides when a pull-to-refresh may start and, once it starts, runs the given refresh task 100 ms
 * later on the frame.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrRefreshHandler implements PtrHandler {
    
    final IntegralStoreFragment owner;
    
    final View refreshView;
    
    final Runnable refreshTask;
    
    PtrRefreshHandler(IntegralStoreFragment owner, View refreshView, Runnable refreshTask) {
        this.owner = owner;
        this.refreshView = refreshView;
        this.refreshTask = refreshTask;
    }
    
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the view given at construction instead of the content argument, so a pull starts
        // only when that view cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.refreshView, header);
    }
    
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        frame.postDelayed(refreshTask, 100);
    }
}
