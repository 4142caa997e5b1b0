/*
 * Deferred load-more step. With a non-empty list it requests the page after the last item; with an
 * empty list it only closes the footer's loading state.
 */
package com.jalvanor.qgy.ui.goods;

class LoadMoreRunnable implements Runnable {

	final LoadMoreListener listener;
	
	LoadMoreRunnable(LoadMoreListener listener){
		this.listener=listener;
	}
	
	@Override
	public void run() {

		if (listener.activity.returnGoodsList.size() != 0) {
			listener.activity.loadNextPage();
		} else {
			listener.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);

		}

	}
}
