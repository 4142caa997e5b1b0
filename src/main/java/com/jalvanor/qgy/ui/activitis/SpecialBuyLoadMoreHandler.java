/*
 * Load-more callback for the special-buy list: it posts a SpecialBuyLoadMoreTask on the list
 * container 500 ms later instead of fetching at once.
 */
package com.jalvanor.qgy.ui.activitis;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class SpecialBuyLoadMoreHandler implements LoadMoreHandler {

    final SpecialBuyActivity activity;

    SpecialBuyLoadMoreHandler(SpecialBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.mLoadMoreListViewContainer.postDelayed(new SpecialBuyLoadMoreTask(this), 500);
    }
}
