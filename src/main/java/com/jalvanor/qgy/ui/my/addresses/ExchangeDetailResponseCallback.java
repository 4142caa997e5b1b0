/*
 * Drives the loading dialog for an exchange-detail request and opens
 * IntegralExchangeDetailActivity from its reply. onStart shows the dialog, while onFinish and
 * onRequestDone both dismiss it; onResponse does not touch it. On code "1" with data present it
 * stores the exchange id on AddressListActivity and navigates; other codes toast the server
 * message.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.jalvanor.qgy.entity.IntegralExchangeGoodsEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.integral.IntegralExchangeDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 获取积分礼品兑换详情响应回调
 */
class ExchangeDetailResponseCallback extends ApiCallback {

    final AddressListActivity activity;

    ExchangeDetailResponseCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.mLoadingDialog.show();
        super.onStart();
    }

    @Override
    public void onResponse(Object response) {
        Type listType = new ExchangeDetailTypeToken(this).getType();
        Gson gson = new Gson();
        IntegralExchangeGoodsEntity entity = new IntegralExchangeGoodsEntity();
        entity = gson.fromJson(response.toString(), listType);
        if ("1".equals(entity.getCode())) {
            // A code of "1" with no data is only logged, and the screen does not change.
            if (entity.getData() == null) {
                Log.d("tag", "getData==null");
            } else {
                IntegralExchangeGoodsEntity.DataBean dataBean = entity.getData();
                activity.exchangeId = dataBean.getExchangeId();
                Bundle bundle = new Bundle();
                // Navigation needs both the token and the returned exchange id; if either is null
                // the reply is dropped without notice.
                if (activity.token != null && activity.exchangeId != null){
                    bundle.putString("token", activity.token);
                    bundle.putString("exchangeId", activity.exchangeId);
                    bundle.putString("intNum", activity.integralNum);
                    // The activity's integral amount is passed here, where the custom-exchange
                    // callback passes "1".
                    bundle.putString("integralInt", activity.integralAmount);
                    AppCommonUtils.startActivityWithBundle(activity, bundle, IntegralExchangeDetailActivity.class);
                }
            }
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.mLoadingDialog.dismiss();
    }

    @Override
    public void onRequestDone() {
        activity.mLoadingDialog.dismiss();
        super.onRequestDone();
    }
}
