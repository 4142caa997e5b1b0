/*
 * Handles the exchange response. It dismisses the loading dialog, parses the body with Gson and
 * shows a toast chosen by the response code. It finishes the activity in every case. On code "1"
 * it also subtracts the spent points from the stored balance and opens the points record list.
 */
package com.jalvanor.qgy.ui.shoppingcar;

import android.widget.Toast;

import com.jalvanor.qgy.entity.ExchangeGoodsCartResponseEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.integral.IntegralRecordListActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class ExchangeCallback extends ApiCallback {
    final ShoppingCarActivity activity;
    final String integralText;

    ExchangeCallback(ShoppingCarActivity activity, String integralText) {
        this.activity = activity;
        this.integralText = integralText;
    }

    @Override
    public void onResponse(Object o) {
        activity.loadingDialog.dismiss();
        Type type = new ExchangeResponseTypeToken(this).getType();
        Gson responseGson = new Gson();
        ExchangeGoodsCartResponseEntity response = responseGson
                .fromJson(o.toString(), type);

        String code = response.getCode();
        if (code.equals("1")) {
            activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
            // Stored balance is userIntegral minus integralText, e.g. 500 held and "120" spent
            // stores "380"; a non-numeric integralText makes Integer.valueOf throw
            // NumberFormatException.
            AppPreferences.getInstance().setIntegralConut(activity, String.valueOf(
                    activity.userIntegral - Integer.valueOf(integralText).intValue()));
            AppCommonUtils.startActivityWithBundle(activity, null, IntegralRecordListActivity.class);
        } else if (code.equals("102")) {
            // Code "102" takes its toast from the first data entry's fault description instead of
            // the top-level message.
            activity.showToast(response.getData().get(0).getFaultDesc(), Toast.LENGTH_SHORT);
        } else {
            activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
        }
        activity.finish();
    }
}
