/*
 * Answers a load-more request from the fragment's list container by reporting it finished straight
 * away with loadMoreFinish(false, true), without requesting another page.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

/**
 * 上拉加载
 */
class CouponLoadMoreHandler implements LoadMoreHandler {
    final CouponListFragment fragment;

    CouponLoadMoreHandler(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }
}
