/*
 * Handles the reply to an exchange request from the detail screen. It hides the loading dialog and
 * parses the response text as JSON into a BaseEntity. It toasts the server message for codes "1",
 * "1011" and "-1"; other codes show nothing.
 */
package com.jalvanor.qgy.ui.integral;

import android.widget.Toast;

import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class ExchangeResponseListener extends ApiCallback {
    private final IntegralDetailActivity activity;

    ExchangeResponseListener(IntegralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        this.activity.mLoadingDialog.dismiss();
        // The token subclass supplies BaseEntity as the Type that Gson parses into.
        Type object = new BaseEntityToken(this).getType();
        BaseEntity be = new Gson().fromJson(response.toString(), object);
        if (be.getCode().equals("1")) {
            this.activity.showToast(be.getMessage(), Toast.LENGTH_SHORT);
        } else if (be.getCode().equals("1011")) {
            this.activity.showToast(be.getMessage(), Toast.LENGTH_SHORT);
        } else if (be.getCode().equals("-1")) {
            this.activity.showToast(be.getMessage(), Toast.LENGTH_SHORT);
        }

    }

}
