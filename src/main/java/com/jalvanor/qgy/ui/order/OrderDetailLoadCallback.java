/*
 * Receives the order-detail response for OrderDetailActivity, copies the order data and its store
 * list onto the activity, and then asks the activity to redraw. The activity's loading dialog is
 * closed in every path, including network errors and exceptions thrown while handling.
 */
package com.jalvanor.qgy.ui.order;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.OrderListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.account.LoginHelper;

/**
 * Handles the order-detail response. Code "1" stores the data and refreshes the screen, "-1" shows
 * the server message, "1011" shows LoginHelper.showOfflineLoginDialog, and any other code does nothing.
 */
class OrderDetailLoadCallback implements BaseRequest.ResponseListener {
  final OrderDetailActivity activity;

  OrderDetailLoadCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(Object response) {
    handleOrderList((OrderListEntity) response);
  }

  @Override public void onErrorResponse(VolleyError err) {
    // On a network error the dialog closes and the activity keeps its previous order data.
    DialogUtils.dismissDialog(activity.mLoadingDialog);
  }

  public void handleOrderList(OrderListEntity orderListEntity) {
    try {
      if ("1".equals(orderListEntity.getCode())) {
        // If getData returns null, orderList and storeList both end up null, getStoreList throws,
        // the exception is only logged, and refreshOrderInfo is skipped.
        activity.orderList = orderListEntity.getData();
        activity.storeList = null;
        activity.storeList = activity.orderList.getStoreList();

        // The redraw runs only after both fields are set, so it sees the new order and its stores
        // together.
        activity.refreshOrderInfo();
      } else if ("-1".equals(orderListEntity.getCode())) {
        AppCommonUtils.showToast(orderListEntity.getMessage());
      } else if ("1011".equals(orderListEntity.getCode())) {
        LoginHelper.showOfflineLoginDialog(activity, activity.payListener);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      DialogUtils.dismissDialog(activity.mLoadingDialog);
    }
  }
}
