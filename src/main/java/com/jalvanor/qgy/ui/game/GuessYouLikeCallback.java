/*
 * Feeds a code-1 guess-you-like response to GameStrategyDetailActivity.guessLikeAdapter and shows
 * the server message for code -1. Other codes and network errors are ignored.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.entity.GuessYouLike;
import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

import java.util.List;

class GuessYouLikeCallback implements BaseRequest.ResponseListener {
    final GameStrategyDetailActivity activity;

    GuessYouLikeCallback(GameStrategyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        GuessYouLikeEntity entity = (GuessYouLikeEntity) object;
        handleGuessYouLike(entity);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError e) {
    }

    public void handleGuessYouLike(GuessYouLikeEntity entity) {
        try {
            if ("1".equals(entity.getCode())) {
                List<GuessYouLike> theme = entity.getData();
                // The data goes to the adapter as it is, with no empty or null check, unlike the
                // raiders callback; an exception from the adapter is caught and printed.
                activity.guessLikeAdapter.setGuessYouLikes(theme);
            } else if ("-1".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
