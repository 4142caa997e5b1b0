/*
 * Load-more callback for the store-activities list: it posts a StoreActivitiesLoadMoreTask on the
 * list container, delayed 500 ms.
 */
package com.jalvanor.qgy.ui.activitis;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class StoreActivitiesLoadMoreHandler implements LoadMoreHandler {

    final StoreActivitiesActivity activity;

    StoreActivitiesLoadMoreHandler(StoreActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.mLoadMoreListViewContainer.postDelayed(new StoreActivitiesLoadMoreTask(this), 500);
    }
}
