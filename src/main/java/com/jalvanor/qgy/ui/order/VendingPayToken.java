/*
 * Gson TypeToken giving VendingOrderDetail as the parse type for VendingPayCallback's payment
 * reply; owner is only stored.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.ui.order.entity.VendingOrderDetail;
import com.google.gson.reflect.TypeToken;

class VendingPayToken extends TypeToken<VendingOrderDetail> {
    final VendingPayCallback owner;

    VendingPayToken(VendingPayCallback owner) {
        this.owner = owner;
    }
}
