/*
 * Runnable that asks for the next page of stores. It raises the fragment's pageNum first, because
 * loadStores uses whatever page it is given.
 */
package com.jalvanor.qgy.ui.gamecenter;

class StoreLoadMoreTask implements Runnable{
    final StoreLoadMoreHandler loadMoreHandler;

    StoreLoadMoreTask(StoreLoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    @Override
    public void run() {
        // With currentStores empty there is nothing to continue, so the footer is only ended and
        // pageNum stays unchanged.
        if (loadMoreHandler.fragment.currentStores.size() != 0) {
            loadMoreHandler.fragment.pageNum = loadMoreHandler.fragment.pageNum + 1;
            loadMoreHandler.fragment.loadStores(loadMoreHandler.fragment.pageNum, 546);
        } else {
            loadMoreHandler.fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }
}
