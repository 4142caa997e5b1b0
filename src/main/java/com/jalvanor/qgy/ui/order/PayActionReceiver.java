/*
 * Reacts to the payAction broadcast on ConfirmOrderSuccessActivity. For card orders, where
 * fromCard is set, it calls the coin-store-card API for orderDetailId with the activity's
 * orderCallback and leaves the screen open. For other orders it opens OrderDetailActivity for the
 * order with from set to "orderpay" and closes the success screen.
 */
package com.jalvanor.qgy.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvanor.qgy.service.api.OrderApi;
import com.jalvanor.qgy.utils.AppCommonUtils;

class PayActionReceiver extends BroadcastReceiver {
    final ConfirmOrderSuccessActivity activity;

    PayActionReceiver(ConfirmOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("payAction".equals(intent.getAction())) {
            // The bundle is built for both branches, but only the detail-screen branch uses it.
            Bundle bundle = new Bundle();
            bundle.putString("orderId", activity.orderId);
            bundle.putString("from", "orderpay");
            if (activity.fromCard) {
                OrderApi.coinStoreCard(activity.orderDetailId, activity.orderCallback);
            } else {
                AppCommonUtils.startActivityWithBundle(activity, bundle, OrderDetailActivity.class);
                activity.finish();
            }
        }
    }
}
