/*
 * Receives the footer's load-more callback for SearchActivityFragment and passes the work to an
 * ActivityLoadMoreTask.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class ActivityLoadMoreHandler implements LoadMoreHandler {
    final SearchActivityFragment fragment;

    ActivityLoadMoreHandler(SearchActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // View.postDelayed runs the task on the UI thread half a second after the footer asks for
        // more.
        fragment.mLoadMoreListViewContainer.postDelayed(new ActivityLoadMoreTask(this), 500L);
    }
}
