/*
 * Parses the vending order detail response with Gson and fills the detail screen's name, price,
 * order number and time fields. It stores the order's point cost in the activity's integral field,
 * which VendingPayCallback2 later subtracts when paying. It then compares that cost with the
 * user's integralValue to choose between the pay button and the not-enough-points button.
 */
package com.jalvanor.qgy.ui.order;

import android.view.View;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.order.entity.VendingOrderDetail;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class VendingDetailCallback extends ApiCallback {
  final VendingDetailActivity activity;

  VendingDetailCallback(VendingDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onResponse(Object response) {
    // The TypeToken subclass carries the VendingOrderDetail type; the response's toString must be
    // the JSON text.
    Type vendingOrderDetail = new VendingOrderDetailTypeToken2(this).getType();
    VendingOrderDetail vendingOrderEntity =
        new Gson().fromJson(response.toString(), vendingOrderDetail);
    if (vendingOrderEntity.getCode().equals("1")) {
      activity.vendingNameTv.setText(vendingOrderEntity.getData().getRecord().getGoodsName());
      activity.vendingPriceTv.setText(
          String.valueOf(vendingOrderEntity.getData().getRecord().getPoint()));
      activity.vendingOrderNumTv.setText(vendingOrderEntity.getData().getRecord().getOrderId());
      activity.vendingTimeTv.setText(vendingOrderEntity.getData().getRecord().getCjsj());

      // integral must be set here before the comparison below and before any pay request reads it.
      activity.integral = vendingOrderEntity.getData().getRecord().getPoint();

      // Show the pay button only when the user has enough points
      if ((activity.integralValue < activity.integral)) {
        activity.confirmPayBtn.setVisibility(View.GONE);
        activity.integralNotBtn.setVisibility(View.VISIBLE);
      } else {
        activity.integralNotBtn.setVisibility(View.GONE);
        activity.confirmPayBtn.setVisibility(View.VISIBLE);
      }
    } else {
      // A code other than "1" leaves the text fields and buttons unchanged.
      AppCommonUtils.showToast(vendingOrderEntity.getMessage());
    }
  }

  @Override public void onFinish() {
    super.onFinish();
  }
}
