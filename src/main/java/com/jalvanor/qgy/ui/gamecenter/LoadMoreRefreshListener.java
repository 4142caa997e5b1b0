/*
 * Load-more handler for UnusedCouponFragment that fetches nothing. It reports loading finished at
 * once, so coupons are not paged past the first request.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class LoadMoreRefreshListener implements LoadMoreHandler {
    final UnusedCouponFragment owner;

    LoadMoreRefreshListener(UnusedCouponFragment unusedCouponFragment) {
        this.owner = unusedCouponFragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        this.owner.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }
}
