/*
 * Handles the popup-coupon API reply by parsing the response text with Gson into
 * HomeindexPopupCoupon. When the code is "1", it stores the voucher list on MainActivity and shows
 * the red package dialog only if that list is non-empty.
 */
package com.jalvanor.qgy.ui.home;

import com.jalvanor.qgy.entity.HomeindexPopupCoupon;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class CouponResponseListener extends ApiCallback {

    final MainActivity activity;

    CouponResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        Type type = new CouponTypeToken(this).getType();
        Gson gson = new Gson();
        HomeindexPopupCoupon res = gson.fromJson(response.toString(), type);
        if (res.getCode().equalsIgnoreCase("1")) {
            activity.vouchers = res.getData().getVoucherList();
            if (activity.vouchers != null && activity.vouchers.size() > 0) {
                activity.showRedPackageDialog();
            }
        }
    }
}
