package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.google.gson.reflect.TypeToken;

// Captures the CouponListEntity type for Gson deserialization.
class CouponListTypeToken extends TypeToken<CouponListEntity> {
  final CouponListCallback2 couponCallback;

  /**
   * The type argument survives erasure because this subclass declaration fixes it.
   */
  CouponListTypeToken(CouponListCallback2 couponCallback) {
    this.couponCallback = couponCallback;
  }
}
