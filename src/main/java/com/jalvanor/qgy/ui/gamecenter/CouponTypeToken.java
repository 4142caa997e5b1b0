/*
 * Gson TypeToken subclass that supplies the MyCouponNewEntity type for CouponResponseListener's
 * fromJson call.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.google.gson.reflect.TypeToken;

class CouponTypeToken extends TypeToken<MyCouponNewEntity> {
    final CouponResponseListener owner;

    CouponTypeToken(CouponResponseListener couponResponseListener) {
        this.owner = couponResponseListener;
    }
}
