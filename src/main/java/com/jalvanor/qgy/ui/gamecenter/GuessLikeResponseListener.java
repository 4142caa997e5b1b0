/*
 * Fills StoreDetailFragment's guess-you-like adapter from the response when code is "1", then ends
 * the pull-to-refresh. Code "-1" shows the server message as a toast; other codes and network
 * errors change nothing.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GuessLikeResponseListener implements BaseRequest.ResponseListener {
    final StoreDetailFragment owner;

    GuessLikeResponseListener(StoreDetailFragment storeDetailFragment) {
        this.owner = storeDetailFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError msg) {
    }

    @Override
    public void onResponse(Object msg) {
        handleGuessLike((GuessYouLikeEntity) msg);
    }

    public void handleGuessLike(GuessYouLikeEntity result) {
        try {
            if ("1".equals(result.getCode())) {
                this.owner.guessYouLikeAdapter.setGuessYouLikes(result.getData());
                // The refresh completes only on success; exceptions are printed and swallowed.
                this.owner.mPtrFrameLayout.refreshComplete();
            } else if ("-1".equals(result.getCode())) {
                AppCommonUtils.showToast(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
