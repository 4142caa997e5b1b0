/*
 * Applies a game-list response to GameCenterActivity according to requestCode: 546 comes from
 * LoadMoreTask and 547 from a pull refresh. Each path updates games, the adapter, lastGameId and
 * the load-more container. The pull-to-refresh is completed after a normal response and after a
 * network error, and the loading dialog is dismissed in every case.
 */
package com.jalvanor.qgy.ui.game;

import java.util.ArrayList;

import com.jalvanor.qgy.entity.GameListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GameListCallback implements BaseRequest.ResponseListener {
    final GameCenterActivity activity;
    final int requestCode;

    GameListCallback(GameCenterActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Object object) {
        GameListEntity entity = (GameListEntity) object;
        handleGameList(entity);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
        activity.mPtrFrameLayout.refreshComplete();
        // On failure both the pull and the load-more are ended, so neither indicator is left
        // running.
        activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }

    public void handleGameList(GameListEntity entity) {
        try {
            if ("1".equals(entity.getCode())) {
                if (entity.getData().size() > 0) {
                    // 546: next page appended, otherwise the list is replaced
                    if (requestCode == 546) {
                        // games is copied before adding, so the list last given to setGameList is
                        // not modified; the adapter receives only the new items through
                        // appendGames.
                        activity.games = new ArrayList<>(activity.games);
                        activity.games.addAll(entity.getData());
                        activity.adapter.appendGames(entity.getData());
                        activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    } else {
                        activity.games = entity.getData();
                        activity.adapter.setGameList(activity.games);
                        activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                    // lastGameId comes from the new page only, which on an append is also the tail
                    // of games.
                    activity.lastGameId = activity.getLastGameId(entity.getData());
                } else {
                    if (requestCode == 546) {
                        // An empty page ends load-more with false as its second argument; an empty
                        // replace leaves the list as it was.
                        activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                    }
                }
            } else if ("-1".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            }
            // This is inside the try block, so an exception above skips refreshComplete, while
            // finally still dismisses the dialog.
            activity.mPtrFrameLayout.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }
}
