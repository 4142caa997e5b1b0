/*
 * Paging step run for LoadMoreNextPageListener. It reaches the game list through owner.owner and
 * uses the last loaded game's id as the cursor.
 */
package com.jalvanor.qgy.ui.gamecenter;

class GameLoadMoreRunnable implements Runnable {
    final LoadMoreNextPageListener owner;

    GameLoadMoreRunnable(LoadMoreNextPageListener loadMoreNextPageListener) {
        this.owner = loadMoreNextPageListener;
    }

    @Override
    public void run() {
        if (this.owner.owner.goodsList.size() != 0) {
            // 546 requests the page after the last loaded game
            this.owner.owner.loadGames(546, this.owner.owner.goodsList.get(this.owner.owner.goodsList.size() - 1).getGameId());
        } else {
            // With no games loaded there is no cursor, so only the footer is finished.
            this.owner.owner.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }
}
