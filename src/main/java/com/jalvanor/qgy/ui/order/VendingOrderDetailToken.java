/*
 * Gson TypeToken that supplies the VendingOrderDetail type when VendingOrderDetailCallback parses
 * the detail reply; owner is only stored.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.ui.order.entity.VendingOrderDetail;
import com.google.gson.reflect.TypeToken;

class VendingOrderDetailToken extends TypeToken<VendingOrderDetail> {
    final VendingOrderDetailCallback owner;

    VendingOrderDetailToken(VendingOrderDetailCallback owner) {
        this.owner = owner;
    }
}
