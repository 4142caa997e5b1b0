/*
 * Answers a load-more trigger from the list container by posting an ExchangeCodeLoadMoreTask on
 * that container after 500 ms. The task then decides whether another page is requested.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class ExchangeCodeLoadMoreListener implements LoadMoreHandler {
    final ExchangeCodeListActivity activity;

    ExchangeCodeLoadMoreListener(ExchangeCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        this.activity.mLoadMoreListViewContainer.postDelayed(new ExchangeCodeLoadMoreTask(this), 500L);
    }
}
