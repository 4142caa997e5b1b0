/*
 * Puts the list returned by a guess-you-like request into the MyActivitiesActivity adapter when
 * the code is "1". When the code is "-1", it shows the server message as a toast. The loading
 * dialog is dismissed after every response, after a network error, and when handling throws.
 */
package com.jalvanor.qgy.ui.my;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class GuessYouLikeCallback implements BaseRequest.ResponseListener {
    final MyActivitiesActivity activity;

    GuessYouLikeCallback(MyActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((GuessYouLikeEntity) response);
    }

    public void handleResponse(GuessYouLikeEntity response) {
        try {
            // Other codes are ignored apart from the dialog being dismissed.
            if ("1".equals(response.getCode())) {
                this.activity.adapter.setGuessYouLikes(response.getData());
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
    public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }
}
