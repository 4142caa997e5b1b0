/*
 * Handles game list responses for GameCenterFragment, either replacing the list or adding the next
 * page depending on requestCode. On code "1" with data it updates goodsList, the adapter and
 * lastGameId. Every handled response ends the pull-to-refresh, and network errors end both the
 * refresh and the load-more indicators.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.GameListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

import java.util.ArrayList;

class GameListResponseListener implements BaseRequest.ResponseListener {
    final GameCenterFragment owner;
    /**
     * Set by the caller. Only 546 is tested; any other value means a full replace.
     */
    final int requestCode;

    GameListResponseListener(GameCenterFragment gameCenterFragment, int i) {
        this.owner = gameCenterFragment;
        this.requestCode = i;
    }

    @Override
    public void onResponse(Object msg) {
        handleGameList((GameListEntity) msg);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError msg) {
        this.owner.mPtrFrameLayout.refreshComplete();
        this.owner.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }

    public void handleGameList(GameListEntity entities) {
        try {
            if ("1".equals(entities.getCode())) {
                if (entities.getData().size() > 0) {
                    if (this.requestCode == 546 && this.owner.goodsList != null) {
                        // Copies into a new ArrayList before adding, so the list kept from an
                        // earlier response is not modified.
                        this.owner.goodsList = new ArrayList<>(this.owner.goodsList);
                        this.owner.goodsList.addAll(entities.getData());
                    } else {
                        this.owner.goodsList = entities.getData();
                    }
                    // 546 marks a next-page request whose results are appended
                    if (this.requestCode == 546) {
                        // The adapter receives only the new page, while goodsList keeps the whole
                        // list used for lastGameId.
                        this.owner.adapter.appendGames(entities.getData());
                        this.owner.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    } else {
                        this.owner.adapter.setGameList(this.owner.goodsList);
                        this.owner.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                    this.owner.lastGameId = this.owner.getLastGameId(this.owner.goodsList);
                } else if (this.requestCode == 546) {
                    this.owner.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                }
            } else if ("-1".equals(entities.getCode())) {
                AppCommonUtils.showToast(entities.getMessage());
            }
            // Reached for every code, unless an exception was thrown earlier in the block.
            this.owner.mPtrFrameLayout.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
