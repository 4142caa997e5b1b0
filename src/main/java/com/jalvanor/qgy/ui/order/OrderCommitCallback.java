/*
 * Handles the server reply to an order submission from ConfirmOrderSubmitActivity. On code "1" it
 * opens ConfirmOrderSuccessActivity with the order id, total, detail id and fromCard flag when the
 * order still needs payment, or OrderDetailActivity when it does not. It then broadcasts
 * orderAction and finishes the submit screen. Code -1 shows the message and code 1011 opens the
 * offline login dialog. Both the reply path and the error path close the loading dialog.
 */
package com.jalvanor.qgy.ui.order;

import android.content.Intent;
import android.os.Bundle;

import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.Order;
import com.jalvanor.qgy.entity.OrderCommitEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

/**
 * 订单提交回调
 */
class OrderCommitCallback implements BaseRequest.ResponseListener {
    final ConfirmOrderSubmitActivity activity;
    OrderCommitCallback(ConfirmOrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleCommitResult((OrderCommitEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void handleCommitResult(OrderCommitEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                Order data = response.getData();
                if (data.isNeedPay()) {
                    Bundle bundle = new Bundle();
                    String orderId = data.getOrderId();
                    String orderTotalPrice = data.getOrderTotalPrice();
                    bundle.putString("orderId", orderId);
                    // The total arrives as a string and is parsed here, so "12.50" becomes 12.5f.
                    // A null or non-numeric total throws, and the catch below takes over, so no
                    // screen opens and no broadcast is sent.
                    bundle.putFloat("orderTotalPrice", Float.valueOf(orderTotalPrice));
                    bundle.putString("orderDetailId", data.getOrderDetailId());
                    // Carries the submit screen's fromCard flag into the next screen's extras.
                    bundle.putBoolean("from_card", activity.fromCard);
                    AppCommonUtils.startActivityWithBundle(activity, bundle, ConfirmOrderSuccessActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", data.getOrderId());
                    bundle.putString("from", "orderpay");
                    // from is set to "orderpay" so the detail screen is told it was opened after
                    // an order payment.
                    AppCommonUtils.startActivityWithBundle(activity, bundle, OrderDetailActivity.class);
                    activity.finish();
                }

                // Sent after either branch, so the carts' "orderAction" listeners learn that an order
                // was committed.
                Intent intent = new Intent();
                intent.setAction("orderAction");
                activity.sendBroadcast(intent);
                activity.finish();
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if ("1011".equals(response.getCode())) {
                // Code 1011 is treated as an ended session; the dialog reports back through the
                // activity's loginListener.
                LoginHelper.showOfflineLoginDialog(activity, activity.loginListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }
}
