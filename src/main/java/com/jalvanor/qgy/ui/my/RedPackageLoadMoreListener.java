/*
 * On a load-more request it waits 500 ms on mLoadMoreListViewContainer's queue, not the container
 * passed in, then runs LoadMoreRunnable, which calls refreshCoupons or ends loading.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class RedPackageLoadMoreListener implements LoadMoreHandler {

    final RedPackageListActivity activity;

    RedPackageLoadMoreListener(RedPackageListActivity redPackageListActivity) {

        this.activity=redPackageListActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.mLoadMoreListViewContainer.postDelayed(new LoadMoreRunnable(this), 500L);
    }
}
