/*
 * Gson TypeToken for VendingOrderDetail held by a VendingPayCallback2 owner. It provides only the
 * type and the stored owner reference.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.ui.order.entity.VendingOrderDetail;
import com.google.gson.reflect.TypeToken;

class VendingOrderDetailTypeToken extends TypeToken<VendingOrderDetail> {
    final VendingPayCallback2 owner;

    VendingOrderDetailTypeToken(VendingPayCallback2 owner) {
        this.owner = owner;
    }
}
