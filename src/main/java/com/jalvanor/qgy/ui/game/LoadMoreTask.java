/*
 * Requests the next page with code 546, using the id of the last game in the list as the cursor.
 * When there are no games yet, it just ends the load-more state without sending a request.
 */
package com.jalvanor.qgy.ui.game;

class LoadMoreTask implements Runnable {
    final GameCenterLoadMoreListener listener;

    LoadMoreTask(GameCenterLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.games.size() != 0) {
            String lastId = listener.activity.games.get(listener.activity.games.size() - 1).getGameId();
            listener.activity.requestGameList(546, lastId);
        } else {
            listener.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }
}
