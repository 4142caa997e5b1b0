/*
 * Refreshes the selected orders in MyOrderActivity when a refund, payment, login, logout or
 * save_coin_finish broadcast arrives, so the list keeps up with changes made on other screens.
 * Every other action is ignored.
 */
package com.jalvanor.qgy.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 支付成功/申请退款/登录状态改变等广播
 */
class OrderRefreshReceiver extends BroadcastReceiver {
    final MyOrderActivity activity;
    OrderRefreshReceiver(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("applyRefundsAction".equals(intent.getAction())
                || "payAction".equals(intent.getAction())
                || "loginSuccessAction".equals(intent.getAction())
                || "exitLoginAction".equals(intent.getAction())
                || "save_coin_finish".equals(intent.getAction())) {
            // 更新订单列表
            activity.refreshSelectedOrders();
        }
    }
}
