/*
 * Parses the custom-exchange reply with Gson and, on code "1", stores the returned exchange id on
 * AddressListActivity, opens IntegralExchangeDetailActivity with it and finishes; other codes only
 * toast the server message.
 */
package com.jalvanor.qgy.ui.my.addresses;

import android.os.Bundle;
import android.widget.Toast;

import com.jalvanor.qgy.entity.CustomExchangeGoodsEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.integral.IntegralExchangeDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 自定义兑换
 */
class CustomExchangeResponseCallback extends ApiCallback {

    final AddressListActivity activity;

    CustomExchangeResponseCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The loading dialog is dismissed before parsing, so it closes whatever code comes back.
        activity.mLoadingDialog.dismiss();
        Type listType = new CustomExchangeTypeToken(this).getType();
        Gson gson = new Gson();
        CustomExchangeGoodsEntity entity = gson.fromJson(response.toString(), listType);
        if (entity.getCode().equals("1")) {
            activity.exchangeId = entity.getData().getExchangeId();
            //跳转积分礼品兑换详情页面
            Bundle bundle = new Bundle();
            bundle.putString("token", activity.token);
            bundle.putString("exchangeId", activity.exchangeId);
            bundle.putString("intNum", activity.integralNum);
            // Where the detail callback passes the activity's integral amount, this path always
            // sends "1" and flags the screen as coming from a custom exchange.
            bundle.putString("integralInt", "1");
            bundle.putBoolean("isComeFromCustom", true);
            AppCommonUtils.startActivityWithBundle(activity, bundle, IntegralExchangeDetailActivity.class);
            activity.finish();
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
