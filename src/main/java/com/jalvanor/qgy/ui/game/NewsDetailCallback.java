/*
 * Passes a code-1 article to GameStrategyDetailActivity.showNews and logs the message for any
 * other code. The loading dialog from initData is dismissed in every case, including network
 * errors.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.entity.NewsDetailEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.LogUtil;

class NewsDetailCallback implements BaseRequest.ResponseListener {
    final GameStrategyDetailActivity activity;

    NewsDetailCallback(GameStrategyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        NewsDetailEntity entity = (NewsDetailEntity) object;
        handleDetailEntity(entity);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void handleDetailEntity(NewsDetailEntity entity) {
        try {
            if ("1".equals(entity.getCode())) {
                // If showNews throws, for example when the data is null, the exception is printed
                // and finally still closes the dialog.
                activity.showNews(entity.getData());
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
