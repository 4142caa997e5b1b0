/*
 * Answers a load-more event by posting the given task onto the list container half a second later,
 * so the task runs on the UI thread after a short pause.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

class LoadMoreRefreshHandler implements LoadMoreHandler {
    
    final IntegralStoreFragment owner;
    
    final LoadMoreListViewContainer container;
    
    final Runnable loadTask;
    
    LoadMoreRefreshHandler(IntegralStoreFragment owner, LoadMoreListViewContainer container, Runnable loadTask) {
        this.owner = owner;
        this.container = container;
        this.loadTask = loadTask;
    }
    
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Uses the container given at construction, not the callback's argument.
        container.postDelayed(loadTask, 500);
    }
}
