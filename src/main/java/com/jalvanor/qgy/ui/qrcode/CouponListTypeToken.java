/*
 * Subclassing TypeToken captures CouponListEntity as a runtime Type, which CouponQueryCallback
 * passes to Gson to parse responses.
 */
package com.jalvanor.qgy.ui.qrcode;

import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.google.gson.reflect.TypeToken;

class CouponListTypeToken extends TypeToken<CouponListEntity> {
    final CouponQueryCallback owner;
    
    CouponListTypeToken(CouponQueryCallback owner) {
        super();
        this.owner = owner;
    }

}
