/*
 * Answers a load-more trigger by posting MyActivitiesLoadMoreTask on the list container after 500
 * ms. The task chooses between fetching the next page and ending the load.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class MyActivitiesLoadMoreListener implements LoadMoreHandler {
    final MyActivitiesListActivity activity;

    MyActivitiesLoadMoreListener(MyActivitiesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        this.activity.mLoadMoreListViewContainer.postDelayed(new MyActivitiesLoadMoreTask(this), 500L);
    }
}
