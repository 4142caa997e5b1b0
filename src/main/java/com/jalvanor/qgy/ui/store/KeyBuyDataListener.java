/*
 * Receives the guess-you-like response for AKeyBuyActivity and passes its data to the activity's
 * guessLikeAdapter. Code "1" fills the adapter, code "-1" shows the server message as a toast, and
 * any other code is ignored.
 */
package com.jalvanor.qgy.ui.store;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class KeyBuyDataListener implements BaseRequest.ResponseListener {
    final AKeyBuyActivity activity;

    KeyBuyDataListener(AKeyBuyActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public void onResponse(Object jsonObject) {

        // The cast assumes the request was set up to produce a GuessYouLikeEntity; any other type
        // throws ClassCastException here, before the try block can catch it.
        GuessYouLikeEntity entity = (GuessYouLikeEntity) jsonObject;

        handleResponse(entity);
    }

    public void handleResponse(GuessYouLikeEntity entity) {
        try {
            if ("1".equals(entity.getCode())) {
//              设置装载猜你喜欢的信息
                activity.guessLikeAdapter.setGuessYouLikes(entity.getData());
            } else if ("-1".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
