package com.jalvanor.qgy.ui.integral;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class ExchangeVouchersCallback extends ApiCallback {
    final IntegralExchangeDetailActivity activity;

    ExchangeVouchersCallback(IntegralExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // VouchersTypeToken supplies CouponListEntity as the Gson target type.
        Type type = new VouchersTypeToken(this).getType();
        CouponListEntity entity = new Gson().fromJson(response.toString(), type);
        // Any code other than "1" shows the server message and leaves the current vouchers and
        // adapter untouched.
        if (entity.getCode().equals("1")) {
            activity.vouchers = entity.getData().getVouchers();
            activity.voucherAdapter.setData(activity.vouchers);
            // Runs after setData so the list re-renders with the new vouchers.
            activity.voucherAdapter.notifyDataSetChanged();
        } else {
            AppCommonUtils.showToast(entity.getMessage());
        }
    }
}
