/*
 * Volley listener for the game-list request. A response with code "1" replaces adapter.gameList
 * with its data, hands the list to setGameList and calls resetAndRefresh. Code "-1" shows the
 * server message as a toast, and any other code or a network error changes nothing.
 */
package com.jalvanor.qgy.ui.adapter;

import com.jalvanor.qgy.entity.GameListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GameListResponseHandler implements BaseRequest.ResponseListener {

    final GameListAdapter adapter;

    GameListResponseHandler(GameListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response) {
        handleGameListResponse((GameListEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }

    public void handleGameListResponse(final GameListEntity result) {
        // Exceptions thrown while reading the result or refreshing the adapter, such as a null
        // result, are printed here, so the list simply keeps its previous contents.
        try {
            if ("1".equals(result.getCode())) {
                adapter.gameList = null;
                adapter.gameList = result.getData();
                adapter.setGameList(adapter.gameList);
                adapter.resetAndRefresh();
            } else if ("-1".equals(result.getCode())) {
                AppCommonUtils.showToast(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
