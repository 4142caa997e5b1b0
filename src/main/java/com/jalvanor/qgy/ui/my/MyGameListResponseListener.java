/*
 * Volley response handler for the first page of the game list. On code "1" it replaces the
 * activity's games with the server data, hands them to the adapter and records the last game id
 * for paging, or shows the empty view when nothing comes back. Code "-1" toasts the server
 * message, and "1011" opens the offline login dialog. Success and error paths both dismiss
 * mLoadingDialog.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.GameListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class MyGameListResponseListener implements BaseRequest.ResponseListener {
    final MyGameListActivity myGameListActivity;
    MyGameListResponseListener(MyGameListActivity activity) {
        myGameListActivity = activity;
    }
    @Override
    public void onResponse(Object response) {
        handleGameListResponse((GameListEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A network error only closes the loading dialog and leaves the current list as it is.
        DialogUtils.dismissDialog(myGameListActivity.mLoadingDialog);

    }

    public void handleGameListResponse(GameListEntity entity) {
        try {
            String msg = entity.getMessage();
            String code = entity.getCode();
            if ("1".equals(code)) {

                myGameListActivity.games = null;
                myGameListActivity.games = entity.getData();
                // A null data list counts as size 0 and goes to the empty view, the same as an
                // empty one.
                int size = myGameListActivity.games == null ? 0 : myGameListActivity.games.size();
                if (size > 0) {
                    myGameListActivity.adapter.setGameList(myGameListActivity.games);
                    // lastGameId is taken from the fresh list so later load-more requests continue
                    // after its last game.
                    myGameListActivity.lastGameId = myGameListActivity.getLastGameId(myGameListActivity.games);
                } else {
                    myGameListActivity.showEmptyView();
                }

            } else if ("-1".equals(code)) {
                AppCommonUtils.showToast(msg);
            } else if("1011".equals(code)){
                // listLoadListener is handed to the offline login dialog together with this
                // activity.
                LoginHelper.showOfflineLoginDialog(myGameListActivity, myGameListActivity.listLoadListener);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            DialogUtils.dismissDialog(myGameListActivity.mLoadingDialog);
        }
    }

}
