/*
 * Turns a load-more event from the list container into a LoadMoreTask posted on that same
 * container 500 ms later, so the page request runs on the container's UI thread after a short
 * pause.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class GameCenterLoadMoreListener implements LoadMoreHandler {
    final GameCenterActivity activity;

    GameCenterLoadMoreListener(GameCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.mLoadMoreListViewContainer.postDelayed(new LoadMoreTask(this), 500);
    }
}
