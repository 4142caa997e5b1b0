/*
 * Gson TypeToken giving the MyCouponNewEntity type to CouponListCallback's parsing; the owner
 * reference is only held.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.google.gson.reflect.TypeToken;

class CouponListToken extends TypeToken<MyCouponNewEntity> {
    final CouponListCallback owner;

    CouponListToken(CouponListCallback owner) {
        this.owner = owner;
    }
}
