/*
 * Deferred refresh step that resets the host's pageNum to 1 and reloads its data through initData.
 */
package com.jalvanor.qgy.ui.gamecenter;

class RefreshDataRunnable implements Runnable {
    final PullRefreshHandler handler;

    RefreshDataRunnable(PullRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.host.pageNum = 1;
        handler.host.initData();
    }
}
