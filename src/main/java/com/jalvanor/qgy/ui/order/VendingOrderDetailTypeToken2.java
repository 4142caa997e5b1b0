/*
 * Gives Gson the VendingOrderDetail type through a TypeToken subclass, and the constructor keeps
 * the VendingDetailCallback that creates it in detailCallback.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.ui.order.entity.VendingOrderDetail;
import com.google.gson.reflect.TypeToken;

// Captures the VendingOrderDetail type for Gson deserialization.
class VendingOrderDetailTypeToken2 extends TypeToken<VendingOrderDetail> {
  final VendingDetailCallback detailCallback;

  VendingOrderDetailTypeToken2(VendingDetailCallback detailCallback) {
    this.detailCallback = detailCallback;
  }
}
