/*
 * Fills the guess-you-like section of ActivitiesDetailActivity. Code "1" hands the returned items
 * to guessLikeAdapter and makes the section visible, and code "-1" shows the server message. The
 * loading dialog is dismissed in every case, including exceptions and network errors.
 */
package com.jalvanor.qgy.ui.activitis;

import android.view.View;

import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class GuessLikeResponseListener implements BaseRequest.ResponseListener {
    final ActivitiesDetailActivity activity;

    GuessLikeResponseListener(ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((GuessYouLikeEntity) obj);
    }

    public void handleResponse(GuessYouLikeEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                this.activity.guessLikeAdapter.setGuessYouLikes(response.getData());
                // Only a "1" reply makes the section visible, and it does so whether or not the
                // returned list has items.
                this.activity.guessLikeLayout.setVisibility(View.VISIBLE);
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(this.activity.mLoadingDialog);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }
}
