package com.jalvanor.qgy.ui.integral;

import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralLotteryEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class LotteryCallback extends ApiCallback {
    final IntegralDetailActivity activity;

    LotteryCallback(IntegralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The loading dialog is dismissed before parsing, so it is closed whichever branch runs.
        activity.mLoadingDialog.dismiss();
        Type type = new LotteryEntityToken(this).getType();
        IntegralLotteryEntity entity = new Gson().fromJson(response.toString(), type);
        // Code "1" passes the returned exchange id to showLotteryWin and "102" shows the loss. Any
        // other code shows the server message.
        if (entity.getCode().equals("1")) {
            activity.showLotteryWin(entity.getData().getExchangeId());
        } else if (entity.getCode().equals("102")) {
            activity.showLotteryLose();
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
