/*
 * Turns a cancel-order message posted to this handler into a cancel request for the activity's
 * current order, passing the activity's cancel callback so the result is delivered there.
 */
package com.jalvanor.qgy.ui.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.service.api.OrderApi;
import com.jalvanor.qgy.utils.AppPreferences;

class CancelOrderHandler extends Handler {
  final OrderDetailActivity activity;

  CancelOrderHandler(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Message codes other than cancel_order match no case and are ignored.
    switch (msg.what) {
      case R.id.cancel_order:
        // Only cancel when the user is logged in and the order is known
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))
            && activity.orderId != null) {
          // The order id and callback are read from the activity when the message is handled, not
          // when it was posted.
          OrderApi.cancelOrder(activity.orderId, activity.cancelOrderCallback);
        }
        break;
    }
  }
}
