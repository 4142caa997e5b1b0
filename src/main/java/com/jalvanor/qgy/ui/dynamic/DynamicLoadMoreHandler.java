/*
 * When the comment list asks for more, schedules a DynamicLoadMoreTask on the load-more container
 * 500 ms later, so the load runs on that view's UI thread.
 */
package com.jalvanor.qgy.ui.dynamic;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class DynamicLoadMoreHandler implements LoadMoreHandler {
    final DynamicDetailActivity activity;

    DynamicLoadMoreHandler(DynamicDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.mLoadMoreListViewContainer.postDelayed(new DynamicLoadMoreTask(this), 500);
    }
}
