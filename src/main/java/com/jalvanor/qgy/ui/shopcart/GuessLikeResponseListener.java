/*
 * Receives the recommendations requested by showEmptyState and casts the reply to
 * GuessYouLikeEntity. On code "1" it fills the grid adapter that was created just before the
 * request, then resizes the grid to fit. Code "-1" shows the server message as a toast; other
 * codes and errors change nothing.
 */
package com.jalvanor.qgy.ui.shopcart;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GuessLikeResponseListener implements BaseRequest.ResponseListener {

    final ShopcartActivity activity;

    GuessLikeResponseListener(ShopcartActivity shopcartactivity) {
        activity = shopcartactivity;
    }

    @Override
    public void onResponse(Object response) {
        handleGuessLike((GuessYouLikeEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * A null entity throws inside the try block, where it is only logged.
     */
    public void handleGuessLike(GuessYouLikeEntity guessEntity) {
        try {
            if ("1".equals(guessEntity.getCode())) {
                activity.guessLikeAdapter.setGuessYouLikes(guessEntity.getData());
                activity.adjustGuessLikeHeight();
            } else if ("-1".equals(guessEntity.getCode())) {
                AppCommonUtils.showToast(guessEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
