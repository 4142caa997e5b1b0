/*
 * Load-more handler for the return list. When the footer asks for more, it waits 500 ms on the
 * container's view, and then LoadMoreRunnable decides whether to fetch.
 */
package com.jalvanor.qgy.ui.goods;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class LoadMoreListener implements LoadMoreHandler {

	final ReturnGoodsQueryActivity activity;
	
	LoadMoreListener(ReturnGoodsQueryActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		activity.mLoadMoreListViewContainer.postDelayed(new LoadMoreRunnable(this), 500);
	}

}
