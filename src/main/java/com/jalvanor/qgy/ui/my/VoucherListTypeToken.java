/*
 * VoucherPageCallback builds one per reply and reads its getType(); the instance is dropped once
 * Gson has the type.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken captures CouponListEntity as the target type for Gson.
 */
class VoucherListTypeToken extends TypeToken<CouponListEntity> {
    final VoucherPageCallback callback;

    VoucherListTypeToken(VoucherPageCallback callback) {
        this.callback = callback;
    }
}
