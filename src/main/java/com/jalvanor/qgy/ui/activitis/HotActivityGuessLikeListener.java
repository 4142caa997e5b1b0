/*
 * Passes guess-you-like items to HotActivitiesActivity's guessAdapter on code "1" and shows the
 * server message on "-1". Unlike the detail screen's version, it changes no visibility. The
 * loading dialog closes after any reply, exception or network error.
 */
package com.jalvanor.qgy.ui.activitis;

import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class HotActivityGuessLikeListener implements BaseRequest.ResponseListener {
    final HotActivitiesActivity activity;

    HotActivityGuessLikeListener(HotActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((GuessYouLikeEntity) obj);
    }

    public void handleResponse(GuessYouLikeEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                // The adapter receives the returned data; any other code leaves the adapter
                // untouched.
                this.activity.guessAdapter.setGuessYouLikes(response.getData());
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
