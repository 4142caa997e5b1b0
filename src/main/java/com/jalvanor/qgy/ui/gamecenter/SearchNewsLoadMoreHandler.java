/*
 * Load-more hook of SearchNewsFragment's list. It does no paging itself; instead it hands the list
 * container a NewsLoadMoreTask built around this handler.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class SearchNewsLoadMoreHandler implements LoadMoreHandler {
    final SearchNewsFragment fragment;

    SearchNewsLoadMoreHandler(SearchNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The paging decision runs 500 ms later on the UI thread, posted through the list
        // container.
        fragment.mLoadMoreListViewContainer.postDelayed(new NewsLoadMoreTask(this), 500L);
    }
}
