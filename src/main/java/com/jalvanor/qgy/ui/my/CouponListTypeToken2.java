package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken captures CouponListEntity as the target type for Gson.
 */
class CouponListTypeToken2 extends TypeToken<CouponListEntity> {
    final CouponListCallback2 callback;

    CouponListTypeToken2(CouponListCallback2 callback) {
        this.callback = callback;
    }
}
