/*
 * Handles the guess-you-like reply for StoreDetailActivity. A "1" code loads the data into the
 * activity's guess adapter, and a "-1" code shows the reply's message as a toast. Every outcome,
 * including network errors, ends the activity's pull-to-refresh.
 */
package com.jalvanor.qgy.ui.store;

import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GuessLikeCallback implements BaseRequest.ResponseListener {

    final StoreDetailActivity activity;

    @Override
    public void onResponse(Object o) {
        GuessYouLikeEntity youLikeEntity = (GuessYouLikeEntity) o;
        handleGuessLike(youLikeEntity);
    }

    public void handleGuessLike(GuessYouLikeEntity guessYouLikeEntity) {
        try {
            // Codes other than "1" and "-1" change nothing apart from ending the refresh.
            if ("1".equals(guessYouLikeEntity.getCode())) {
                activity.guessAdapter.setGuessYouLikes(guessYouLikeEntity.getData());
            } else if ("-1".equals(guessYouLikeEntity.getCode())) {
                AppCommonUtils.showToast(guessYouLikeEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the refresh ends even when getCode throws, for example on a null
            // entity.
            activity.mPtrFrameLayout.refreshComplete();
        }
    }

    GuessLikeCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        activity.mPtrFrameLayout.refreshComplete();
    }

}
