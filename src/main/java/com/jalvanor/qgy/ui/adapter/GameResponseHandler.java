/*
 * Volley listener for a request made by GameListAdapter. On code "1" it chains a new game-list
 * request, so the list reloads once that request succeeds. On code "-1" it shows the server
 * message; other codes and network errors are ignored.
 */
package com.jalvanor.qgy.ui.adapter;

import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.GameApi;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GameResponseHandler implements BaseRequest.ResponseListener {

    final GameListAdapter adapter;

    GameResponseHandler(GameListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object obj) {
        handleBaseResponse((BaseEntity) obj);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }

    public void handleBaseResponse(BaseEntity result) {
        try {
            if ("1".equals(result.getCode())) {
                // The reload asks for page argument "1" with an empty second argument and routes
                // the reply through the adapter's taskStatusCallback.
                GameApi.getGameList("1", "", adapter.taskStatusCallback);
            } else if ("-1".equals(result.getCode())) {
                AppCommonUtils.showToast(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
