/*
 * Gson type token whose getType() yields CouponListEntity, the target type that
 * ExchangeVouchersCallback parses voucher responses into.
 */
package com.jalvanor.qgy.ui.integral;

import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.google.gson.reflect.TypeToken;

class VouchersTypeToken extends TypeToken<CouponListEntity> {
    final ExchangeVouchersCallback outer;

    VouchersTypeToken(ExchangeVouchersCallback outer) {
        this.outer = outer;
    }
}
