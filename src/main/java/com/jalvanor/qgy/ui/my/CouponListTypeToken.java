/*
 * Captures MyCouponNewEntity as a Gson TypeToken for CouponListCallback; the owner field has no
 * effect on the captured type.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.google.gson.reflect.TypeToken;

class CouponListTypeToken extends TypeToken<MyCouponNewEntity> {
    final CouponListCallback owner;

    CouponListTypeToken(CouponListCallback couponListCallback) {
        owner = couponListCallback;
    }
}
