/*
 * Load-more callback that waits 500 ms on the list container before running LoadMoreRunnable,
 * which decides whether to fetch the next goods page.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;

class LoadMoreHandler implements com.jalvanor.qgy.widget.loadmore.LoadMoreHandler {
    final HomeFragment host;

    public LoadMoreHandler(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        host.mLoadMoreListViewContainer.postDelayed(new LoadMoreRunnable(this), 500l);
    }
}
