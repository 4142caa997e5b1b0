/*
 * Pull-to-refresh callbacks for the game list: pulling down starts a RefreshGamesTask, and pulling
 * up starts a LoadMoreGamesTask that continues the paging.
 */
package com.jalvanor.qgy.ui.my;

import android.widget.ListView;

import com.jalvanor.qgy.widget.PullRefreshBase;

class MyGameRefreshListener implements PullRefreshBase.PullToRefreshListener<ListView> {
    final MyGameListActivity myGameListActivity;
    MyGameRefreshListener(MyGameListActivity activity) {
        myGameListActivity = activity;
    }
    @Override
    public void onPullDownToRefresh(PullRefreshBase<ListView> refreshView) {
        myGameListActivity.new RefreshGamesTask().execute();
        // After the refresh task starts, the shown list is cleared and the adapter is notified; a
        // null games list skips this step.
        if (myGameListActivity.games != null) {
            myGameListActivity.games.clear();
            myGameListActivity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullUpToRefresh(PullRefreshBase<ListView> refreshView) {
        myGameListActivity.new LoadMoreGamesTask().execute();
    }
}
