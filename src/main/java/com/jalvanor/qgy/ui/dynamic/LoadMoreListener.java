/*
 * Answers a load-more request from the list container by posting LoadMoreRunnable on that
 * container, so the fetch runs on the UI thread 500 ms later.
 */
package com.jalvanor.qgy.ui.dynamic;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class LoadMoreListener implements LoadMoreHandler {
    final DynamicFragment fragment;

    LoadMoreListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.mLoadMoreListViewContainer.postDelayed(new LoadMoreRunnable(this), 500L);
    }
}
