/*
 * When GameCenterFragment's list asks for more, posts a GameLoadMoreRunnable on the load-more
 * container, to run 500 ms later on that view's message queue.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class LoadMoreNextPageListener implements LoadMoreHandler {
    final GameCenterFragment owner;

    LoadMoreNextPageListener(GameCenterFragment gameCenterFragment) {
        this.owner = gameCenterFragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer view) {
        this.owner.mLoadMoreListViewContainer.postDelayed(new GameLoadMoreRunnable(this), 500);
    }
}
