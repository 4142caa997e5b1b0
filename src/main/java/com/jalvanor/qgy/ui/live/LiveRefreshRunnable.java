/*
 * Runs the delayed reload for a pull-to-refresh by calling loadLiveList on the activity held by
 * its LiveRefreshHandler.
 */
package com.jalvanor.qgy.ui.live;

/**
 * 刷新Runnable
 */
class LiveRefreshRunnable implements Runnable {
    final LiveRefreshHandler refreshHandler;

    LiveRefreshRunnable(LiveRefreshHandler handler) {
        refreshHandler = handler;
    }

    @Override
    public void run() {
        // Whether the list is empty or not, the same reload request is made.
        if (refreshHandler.activity.liveRoomList.size() != 0) {
            refreshHandler.activity.loadLiveList(547);
        } else {
            refreshHandler.activity.loadLiveList(547);
        }
    }
}
