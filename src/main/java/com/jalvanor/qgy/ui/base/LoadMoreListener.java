/*
 * Load-more handler that BaseActivity.initRefresh installs on a list container. Each load-more
 * request from the container becomes a delayed run of the runnable supplied at construction.
 */
package com.jalvanor.qgy.ui.base;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

class LoadMoreListener implements LoadMoreHandler {
	final BaseActivity activity;
	final LoadMoreListViewContainer loadMoreListViewContainer;
	final Runnable loaderMoreRunnable;

	LoadMoreListener(
			BaseActivity baseactivity,
			LoadMoreListViewContainer loadmorelistviewcontainer,
			Runnable runnable) {
		activity = baseactivity;
		loadMoreListViewContainer = loadmorelistviewcontainer;
		loaderMoreRunnable = runnable;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		// Because it is posted through the container view, the runnable runs on the UI thread
		// about 500 ms later, and onLoadMore itself returns at once.
		loadMoreListViewContainer.postDelayed(loaderMoreRunnable, 500L);
	}
}
