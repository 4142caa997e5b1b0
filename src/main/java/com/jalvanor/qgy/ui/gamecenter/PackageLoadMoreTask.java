/*
 * Runnable that asks for the next page of packages. pageNum is raised before the request so the
 * error path in PackageResponseCallback can step it back.
 */
package com.jalvanor.qgy.ui.gamecenter;

class PackageLoadMoreTask implements Runnable{
    final PackageLoadMoreHandler loadMoreHandler;

    PackageLoadMoreTask(PackageLoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    @Override
    public void run() {
        // With currentPackages empty there is nothing to continue, so the footer is only ended and
        // pageNum stays unchanged.
        if (loadMoreHandler.fragment.currentPackages.size() != 0) {
            loadMoreHandler.fragment.pageNum = loadMoreHandler.fragment.pageNum + 1;
            loadMoreHandler.fragment.loadPackages(loadMoreHandler.fragment.pageNum, 546);
        } else {
            loadMoreHandler.fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }
}
