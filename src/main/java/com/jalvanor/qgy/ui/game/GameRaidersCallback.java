/*
 * Stores a code-1 response in GameStrategyListActivity.newsList and shows it through the adapter,
 * and logs the message for any other code. The loading dialog is dismissed after success, failure
 * and network error alike.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.entity.GameRaidersListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.LogUtil;

class GameRaidersCallback implements BaseRequest.ResponseListener {
    final GameStrategyListActivity activity;

    GameRaidersCallback(GameStrategyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        GameRaidersListEntity entity = (GameRaidersListEntity) object;
        handleRaidersList(entity);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void handleRaidersList(GameRaidersListEntity entity) {
        try {
            if ("1".equals(entity.getCode())) {
                // newsList takes the data even when it is null or empty, but the adapter is
                // updated only for a non-empty list, so the adapter can keep showing older items.
                // The item-click wrapper checks against newsList, not the adapter.
                activity.newsList = entity.getData();
                if (activity.newsList != null) {
                    if (activity.newsList.size() > 0)
                        activity.adapter.setNewsList(activity.newsList);
                }
            } else {
                LogUtil.debug("query_news_list error:" + entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }
}
