/*
 * Volley response handler for later pages of the game list. On code "1" it appends the returned
 * games to the existing list, resets the adapter with the whole list and moves lastGameId to the
 * new end, so the next page request starts from there. Code "-1" toasts the server message, "1011"
 * opens the offline login dialog, and the loading dialog is dismissed on every outcome.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.entity.GameListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

import java.util.List;

class MyGameLoadMoreListener implements BaseRequest.ResponseListener {
    final MyGameListActivity myGameListActivity;
    MyGameLoadMoreListener(MyGameListActivity activity) {
        myGameListActivity = activity;
    }
    @Override
    public void onResponse(Object response) {
        appendGameList((GameListEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A network error only closes the loading dialog, and the loaded pages stay in place.
        DialogUtils.dismissDialog(myGameListActivity.mLoadingDialog);
    }

    public void appendGameList(GameListEntity entity) {
        try {
            String msg = entity.getMessage();
            String code = entity.getCode();
            if ("1".equals(code)) {
                List<Game> searchList = entity.getData();
                int size = searchList == null ? 0 : searchList.size();
                // A null or empty page changes nothing and shows no empty view, so the rows
                // already loaded stay visible.
                if (size > 0) {

                    // Earlier items are kept, e.g. 10 loaded plus 10 returned gives 20 rows, and
                    // lastGameId is then read from the 20th.
                    myGameListActivity.games.addAll(searchList);
                    myGameListActivity.adapter.setGameList(myGameListActivity.games);
                    myGameListActivity.lastGameId = myGameListActivity.getLastGameId(myGameListActivity.games);
                }

            } else if ("-1".equals(code)) {
                AppCommonUtils.showToast(msg);
            } else if("1011".equals(code)){
                LoginHelper.showOfflineLoginDialog(myGameListActivity, myGameListActivity.listLoadListener);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            DialogUtils.dismissDialog(myGameListActivity.mLoadingDialog);
        }
    }

}
