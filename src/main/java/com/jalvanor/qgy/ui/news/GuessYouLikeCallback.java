/*
 * Handles the "guess you like" recommendation reply for the news detail screen. Code "1" gives the
 * data to the adapter and makes the section visible. Code "-1" toasts the server message. Any
 * other code changes nothing on screen. Exceptions raised while binding are printed, and the
 * loading dialog is dismissed in finally and on a network error.
 */
package com.jalvanor.qgy.ui.news;

import android.view.View;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class GuessYouLikeCallback implements BaseRequest.ResponseListener {
    final NewsDetailActivity activity;

    GuessYouLikeCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleGuessYouLike((GuessYouLikeEntity) response);
    }

    public void handleGuessYouLike(GuessYouLikeEntity guessYouLikeEntity) {
        try {
            // Putting the literal first means a null code matches neither branch instead of
            // throwing.
            if ("1".equals(guessYouLikeEntity.getCode())) {
                activity.guessAdapter.setGuessYouLikes(guessYouLikeEntity.getData());
                activity.guessLayout.setVisibility(View.VISIBLE);
            } else if ("-1".equals(guessYouLikeEntity.getCode())) {
                AppCommonUtils.showToast(guessYouLikeEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Dismissing in finally closes the spinner even when setting the adapter data throws.
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }
}
