/*
 * Appends the data of a code-1 response to GameCenterActivity.games in place and hands the whole
 * list back to the adapter through setGameList. It then recomputes lastGameId over all games. A
 * null or empty page changes nothing, code -1 shows the server message, and network errors are
 * ignored.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.entity.GameListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GameListLoadMoreCallback implements BaseRequest.ResponseListener {
    final GameCenterActivity activity;

    GameListLoadMoreCallback(GameCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        GameListEntity entity = (GameListEntity) object;
        handleMoreGames(entity);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError e) {
    }

    public void handleMoreGames(GameListEntity entity) {
        try {
            if ("1".equals(entity.getCode())) {
                activity.moreGames = null;
                activity.moreGames = entity.getData();
                int temp = 0;
                if (activity.moreGames != null) {
                    temp = activity.moreGames.size();
                }
                if (temp > 0) {
                    // Unlike the 546 path of GameListCallback, games itself is extended here, and
                    // no load-more state is finished.
                    activity.games.addAll(activity.moreGames);
                    activity.adapter.setGameList(activity.games);
                    activity.lastGameId = activity.getLastGameId(activity.games);
                }
            } else if ("-1".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
