/*
 * Deferred load-more step: while pageNum is still 1, as refreshes and tab picks set it, load-more
 * just ends; otherwise it loads goods with request type 546.
 */
package com.jalvanor.qgy.ui.gamecenter;

class LoadMoreRunnable implements Runnable {
    final LoadMoreHandler handler;

    LoadMoreRunnable(LoadMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if(handler.host.pageNum != 1) {
            handler.host.loadGoods(546);
        }else {
            handler.host.mLoadMoreListViewContainer.loadMoreFinish(false, false);
        }
    }
}
