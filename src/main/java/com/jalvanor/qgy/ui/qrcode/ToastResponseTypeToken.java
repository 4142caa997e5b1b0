/*
 * Captures CouponListEntity as a generic Type through TypeToken subclassing, for
 * ToastResponseCallback to hand to Gson.
 */
package com.jalvanor.qgy.ui.qrcode;

import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.google.gson.reflect.TypeToken;

class ToastResponseTypeToken extends TypeToken<CouponListEntity> {
    final ToastResponseCallback owner;
    
    ToastResponseTypeToken(ToastResponseCallback owner) {
        super();
        this.owner = owner;
    }

}
