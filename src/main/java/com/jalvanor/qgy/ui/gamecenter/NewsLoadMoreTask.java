/*
 * Runs one load-more step for SearchNewsFragment, reached through SearchNewsLoadMoreHandler, and
 * closes the footer when no news is listed.
 */
package com.jalvanor.qgy.ui.gamecenter;

class NewsLoadMoreTask implements Runnable {
    final SearchNewsLoadMoreHandler handler;

    NewsLoadMoreTask(SearchNewsLoadMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.fragment.newsList.size() != 0) {
            // Example: after the first page pageNum is 1, so this requests page 2 with code 546.
            handler.fragment.pageNum += 1;
            handler.fragment.loadData(handler.fragment.pageNum, 546);
        } else {
            handler.fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }
}
