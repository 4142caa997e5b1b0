/*
 * Reloads the order detail whenever one of five named app broadcasts arrives, and sets the
 * activity's hasShownCoupon flag according to which action it was.
 */
package com.jalvanor.qgy.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanor.qgy.utils.AppCommonUtils;

class OrderActionReceiver extends BroadcastReceiver {
  final OrderDetailActivity activity;

  OrderActionReceiver(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onReceive(Context context, Intent intent) {
    if ("shareAction".equals(intent.getAction())
        || "applyRefundsAction".equals(intent.getAction())
        || "loginSuccessAction".equals(intent.getAction())
        || "exitLoginAction".equals(intent.getAction())) {
      activity.loadOrderDetail();
      // Share, refund, login and logout all reset the flag to false.
      activity.hasShownCoupon = false;
    }
    // Pay is the only action that sets the flag to true, after a toast and a reload.
    if ("payAction".equals(intent.getAction())) {
      AppCommonUtils.showToast("");
      activity.loadOrderDetail();
      activity.hasShownCoupon = true;
    }
  }
}
