/*
 * Turns a raw voucher reply for OrderDetailActivity into CouponListEntity with Gson.
 * response.toString() must yield the JSON body, and the parsed code decides whether the user sees
 * the server message.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class OrderVoucherCallback extends ApiCallback {
  final OrderDetailActivity activity;

  OrderVoucherCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(Object response) {
    // Gson needs the subclassed token to read the full CouponListEntity type.
    Type couponListType = new CouponListTypeToken(this).getType();
    CouponListEntity couponListEntity =
        new Gson().fromJson(response.toString(), couponListType);
    // Only a code other than "1" reaches the user, as a toast with the server message.
    if (!couponListEntity.getCode().equals("1")) {
      // Nothing else on the activity changes.
      AppCommonUtils.showToast(couponListEntity.getMessage());
    }
  }
}
