/*
 * Subclassing TypeToken keeps CouponListEntity available at runtime, and the constructor also
 * stores the voucher callback that creates the token.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.google.gson.reflect.TypeToken;

// Captures the CouponListEntity type for Gson deserialization.
class CouponListTypeToken extends TypeToken<CouponListEntity> {
  final OrderVoucherCallback couponCallback;

  CouponListTypeToken(OrderVoucherCallback couponCallback) {
    this.couponCallback = couponCallback;
  }
}
