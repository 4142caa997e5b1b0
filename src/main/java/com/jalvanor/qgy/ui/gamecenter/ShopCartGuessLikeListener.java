/*
 * Receives the guess-you-like result for ShopCartFragment. Code "1" fills the fragment's current
 * grid adapter and resizes the grid, "-1" shows the message as a toast, and other codes are
 * ignored.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class ShopCartGuessLikeListener implements BaseRequest.ResponseListener {
    final ShopCartFragment owner;

    ShopCartGuessLikeListener(ShopCartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleGuessLike((GuessYouLikeEntity) response);
    }

    public void handleGuessLike(GuessYouLikeEntity result) {
        try {
            if ("1".equals(result.getCode())) {
                // showEmptyCart creates this adapter before sending the request, so it exists when
                // the reply arrives; resizing has to follow the data update, because it measures
                // the adapter's items.
                owner.guessYouLikeAdapter.setGuessYouLikes(result.getData());
                owner.resizeGuessLikeGrid();
            } else if ("-1".equals(result.getCode())) {
                AppCommonUtils.showToast(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
