/*
 * Opens ConfirmOrderSuccessActivity for one unpaid order, passing its id and total price. The
 * price string is parsed with Float.valueOf, so it must hold a decimal number, or the tap throws
 * NumberFormatException.
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.entity.OrderList;
import com.jalvanor.qgy.ui.order.ConfirmOrderSuccessActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class OrderPayClickListener implements View.OnClickListener{

    final OrderListAdapter.OrderViewHolder viewHolder;
    final OrderList order;

    OrderPayClickListener(OrderListAdapter.OrderViewHolder viewHolder, OrderList order) {
        this.viewHolder = viewHolder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getOrderId());
        bundle.putFloat("orderTotalPrice", Float.valueOf(order.getOrderTotalPrice()));
        AppCommonUtils.startActivityWithBundle(viewHolder.adapter.mActivity, bundle, ConfirmOrderSuccessActivity.class);
    }
}
