/*
 * Reloads SearchNewsFragment's first page with code 547 and resets pageNum to 1.
 */
package com.jalvanor.qgy.ui.gamecenter;

class NewsRefreshTask implements Runnable {
    final NewsRefreshHandler handler;

    NewsRefreshTask(NewsRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.pageNum = 1;
        handler.fragment.loadData(1, 547);
    }
}
