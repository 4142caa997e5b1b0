/*
 * Passes the guess-you-like response to PackageDetailActivity's guessAdapter on code "1" and
 * toasts the server message on code "-1"; other codes are ignored. Exceptions during handling are
 * caught and printed, and network errors do nothing.
 */
package com.jalvanor.qgy.ui.store;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class PackageGuessLikeListener implements BaseRequest.ResponseListener{
    final PackageDetailActivity activity;

    PackageGuessLikeListener(PackageDetailActivity activityParam) {
        this.activity = activityParam;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(Object response) {
        GuessYouLikeEntity entity = (GuessYouLikeEntity) response;
        handleResponse(entity);

    }


    public void handleResponse(GuessYouLikeEntity entity){
        try {

            // equals is called on the literal, so a null code matches neither branch instead of
            // throwing.
            if ("1".equals(entity.getCode())) {
//            设置猜你喜欢的内容
                activity.guessAdapter.setGuessYouLikes(entity.getData());
            } else if ("-1".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
