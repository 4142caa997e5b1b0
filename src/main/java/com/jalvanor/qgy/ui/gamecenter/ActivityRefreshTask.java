/*
 * Restarts SearchActivityFragment's search after a pull-to-refresh, resetting pageNum so the next
 * load-more asks for page 2.
 */
package com.jalvanor.qgy.ui.gamecenter;

class ActivityRefreshTask implements Runnable {
    final SearchActivityRefreshHandler handler;

    ActivityRefreshTask(SearchActivityRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.pageNum = 1;
        handler.fragment.loadData(handler.fragment.pageNum, 547);
    }
}
