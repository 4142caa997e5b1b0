/*
 * Handles one page of games for GameCenterFragment. On code "1" it appends the returned games to
 * goodsList, refreshes the adapter and records the last game id for the next request. Network
 * errors are ignored.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.GameListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GameListPageResponseListener implements BaseRequest.ResponseListener {
    final GameCenterFragment owner;

    GameListPageResponseListener(GameCenterFragment gameCenterFragment) {
        this.owner = gameCenterFragment;
    }

    @Override
    public void onResponse(Object msg) {
        handleGameListPage((GameListEntity) msg);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError msg) {
    }

    public void handleGameListPage(GameListEntity entities) {
        try {
            if ("1".equals(entities.getCode())) {
                // gameList is replaced by this response's data; null data leaves count at 0 and
                // skips the update.
                this.owner.gameList = null;
                int count = 0;
                this.owner.gameList = entities.getData();
                if (this.owner.gameList != null) {
                    count = this.owner.gameList.size();
                }
                if (count > 0) {
                    // A page of 1 to 14 games turns canLoadMore off; 15 or more leaves it
                    // unchanged.
                    if (count < 15) {
                        this.owner.canLoadMore = false;
                    }
                    this.owner.goodsList.addAll(this.owner.gameList);
                    this.owner.adapter.setGameList(this.owner.goodsList);
                    this.owner.lastGameId = this.owner.getLastGameId(this.owner.goodsList);
                }
            } else if ("-1".equals(entities.getCode())) {
                // Code "-1" shows the server message; other codes do nothing.
                AppCommonUtils.showToast(entities.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
