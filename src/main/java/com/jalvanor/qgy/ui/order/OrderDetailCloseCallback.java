/*
 * Closes the order detail activity whenever the PreviewListener source it is registered with
 * reports a change through onChanged.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class OrderDetailCloseCallback implements PreviewListener {
  final OrderDetailActivity activity;

  OrderDetailCloseCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onChanged() {
    activity.finish();
  }
}
