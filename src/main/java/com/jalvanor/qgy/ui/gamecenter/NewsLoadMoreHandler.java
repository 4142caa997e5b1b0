/*
 * Load-more handler for the news list: each trigger posts a NewsLoadMoreRunnable on the fragment's
 * load-more container to run 500 ms later.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class NewsLoadMoreHandler implements LoadMoreHandler {
    final NewsListFragment fragment;

    NewsLoadMoreHandler(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
        fragment.mLoadMoreListViewContainer.postDelayed(new NewsLoadMoreRunnable(this), 500);
    }
}
