/*
 * Handles the vending pay response. On code "1" it subtracts the order's point cost from the
 * user's points, saves the new balance, opens the success screen with the cost and closes the
 * detail screen. Any other code shows the server message and keeps the screen open.
 */
package com.jalvanor.qgy.ui.order;

import android.os.Bundle;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.order.entity.VendingOrderDetail;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class VendingPayCallback2 extends ApiCallback {
  final VendingDetailActivity activity;

  VendingPayCallback2(VendingDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(Object response) {
    Type vendingOrderDetail = new VendingOrderDetailTypeToken(this).getType();
    VendingOrderDetail vendingOrderEntity =
        new Gson().fromJson(response.toString(), vendingOrderDetail);
    if (vendingOrderEntity.getCode().equals("1")) {
      // For example, integralValue 120 and integral 80 give vendingState 40, and "40" is saved as
      // the new point count.
      activity.vendingState = activity.integralValue - activity.integral;
      AppPreferences.getInstance()
          .setIntegralConut(activity, String.valueOf(activity.vendingState));
      Bundle bundle = new Bundle();
      // Only the cost is passed on, under the key "integral"; the new balance is not.
      bundle.putInt("integral", activity.integral);
      AppCommonUtils.startActivityWithBundle(activity, bundle, VendingSuccessActivity.class);
      // Closing the detail screen after starting the success screen means going back from success
      // does not return to the paid order.
      activity.finish();
    } else {
      AppCommonUtils.showToast(vendingOrderEntity.getMessage());
    }
  }

  @Override public void onFinish() {
    super.onFinish();
  }
}
