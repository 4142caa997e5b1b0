/*
 * Captures HomeindexPopupCoupon as a TypeToken so CouponResponseListener can give Gson its full
 * Type, and keeps a reference to that listener.
 */
package com.jalvanor.qgy.ui.home;

import com.jalvanor.qgy.entity.HomeindexPopupCoupon;
import com.google.gson.reflect.TypeToken;

class CouponTypeToken extends TypeToken<HomeindexPopupCoupon> {

    final CouponResponseListener parent;

    CouponTypeToken(CouponResponseListener listener) {
        parent = listener;
    }
}
