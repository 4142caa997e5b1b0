/*
 * Parses the gift goods reply and, on code "1", hands its data to the activity's gift grid adapter
 * and refreshes it. It does not touch the shared loading dialog, which the details callback
 * dismisses.
 */
package com.jalvanor.qgy.ui.sign;

import com.jalvanor.qgy.entity.SignPushGoodsEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class SignPushGoodsCallback extends ApiCallback {
    final SignActivity activity;

    SignPushGoodsCallback(SignActivity signactivity) {
        activity = signactivity;
    }

    @Override
    public void onResponse(Object response) {
        Type type = new SignPushGoodsTypeToken(this).getType();
        Gson gson = new Gson();
        SignPushGoodsEntity entity = gson.fromJson(response.toString(),type);
        // A code other than "1" leaves the gift grid empty or as it was before.
        if (entity.getCode().equalsIgnoreCase("1")) {
            activity.rewardAdapter.setData(entity.getData());
            activity.rewardAdapter.notifyDataSetChanged();
        }
    }
}
