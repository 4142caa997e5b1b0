/*
 * Parses the coupon list reply for ConfirmOrderSubmitActivity with Gson and stores it in the
 * activity's coupon field. On code "1" it copies the coupons into activity.coupons and appends one
 * RedPackage per coupon to activity.redPackages, mapping the uuid, condition, amount, status,
 * expiry, use type and store fields. setupOrderList runs whatever the code, so the order list is
 * built only after this reply.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.jalvanor.qgy.entity.RedPackage;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class CouponListCallback extends ApiCallback {
    final ConfirmOrderSubmitActivity activity;
    CouponListCallback(ConfirmOrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        Type type = new CouponListToken(this).getType();
        Gson gson = new Gson();
        activity.coupon = gson.fromJson(object.toString(), type);
        // 请求成功时将优惠券转换为红包数据
        if (activity.coupon.getCode().equalsIgnoreCase("1")) {
            activity.coupons = activity.coupon.getData().getCouponList();
            // Entries are appended to whatever redPackages already holds; nothing is cleared here.
            for (MyCouponNewEntity.Coupon entity : activity.coupons) {
                RedPackage redPackage = new RedPackage();
                redPackage.setCouponId(entity.getUuid());
                redPackage.setCouponConditions(entity.getAvailable());
                redPackage.setCouponSum(entity.getAmount());
                redPackage.setCouponStatus(entity.getCouponStatus());
                redPackage.setCouponDeadline(entity.getExpireDate());
                redPackage.setCouponType(entity.getUseType());
                redPackage.setStoreId(entity.getStoreId());
                redPackage.setStoreName(entity.getStoreName());
                activity.redPackages.add(redPackage);
            }
        }
        activity.setupOrderList();
    }
}
