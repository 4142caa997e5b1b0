/*
 * Handles the reply to a vending payment request for VendingPayActivity. onStart shows the
 * activity's loading dialog again and onFinish dismisses it. On code "1" it stores the new
 * balance, opens VendingSuccessActivity with the amount paid and closes the pay screen. Other
 * codes show the server message.
 */
package com.jalvanor.qgy.ui.order;

import android.os.Bundle;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.order.entity.VendingOrderDetail;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class VendingPayCallback extends ApiCallback {
    final VendingPayActivity activity;
    VendingPayCallback(VendingPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.mLoadingDialog.show();
    }

    @Override
    public void onResponse(Object object) {
        Type type = new VendingPayToken(this).getType();
        VendingOrderDetail detail = new Gson().fromJson(object.toString(), type);
        if (detail.getCode().equals("1")) {
            // The balance is worked out locally from the earlier detail reply, not read from this
            // response. For example, a balance of 120 and a price of 50 store "70".
            activity.remainingIntegral = activity.userIntegral - activity.integral;
            AppPreferences.getInstance().setIntegralConut(activity, String.valueOf(activity.remainingIntegral));
            Bundle bundle = new Bundle();
            bundle.putInt("integral", activity.integral);
            AppCommonUtils.startActivityWithBundle(activity, bundle, VendingSuccessActivity.class);
            activity.finish();
        } else {
            AppCommonUtils.showToast(detail.getMessage());
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.mLoadingDialog.dismiss();
    }
}
