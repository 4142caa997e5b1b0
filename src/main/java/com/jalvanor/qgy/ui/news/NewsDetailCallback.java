/*
 * Handles the news detail reply. Code "1" passes the data to the activity's bindNews. Any other
 * code, null included, toasts the server message. Exceptions thrown while binding are printed, and
 * the loading dialog is dismissed in finally and also on a network error.
 */
package com.jalvanor.qgy.ui.news;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.NewsDetailEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class NewsDetailCallback implements BaseRequest.ResponseListener {
    final NewsDetailActivity activity;

    NewsDetailCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleDetail((NewsDetailEntity) response);
    }

    public void handleDetail(NewsDetailEntity newsDetailEntity) {
        try {
            if ("1".equals(newsDetailEntity.getCode())) {
                // Binding happens inside try, so a failure while filling the page is printed and
                // the dialog still closes.
                activity.bindNews(newsDetailEntity.getData());
            } else {
                AppCommonUtils.showToast(newsDetailEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }
}
