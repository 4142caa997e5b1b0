/*
 * Load-more handler for the order list: each trigger posts an OrderLoadMoreRunnable on the
 * fragment's load-more container to run 500 ms later.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class OrderLoadMoreHandler implements LoadMoreHandler {
    final MyOrderListFragment fragment;

    OrderLoadMoreHandler(MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
        fragment.mLoadMoreListViewContainer.postDelayed(new OrderLoadMoreRunnable(this), 500);
    }
}
