/*
 * Opens OrderDetailActivity when a child row's body is tapped, passing the order id under
 * "orderId".
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.order.OrderDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class OpenOrderDetailListener implements View.OnClickListener {
    final OrderExpandableAdapter.OrderChildHolder holder;

    OpenOrderDetailListener(OrderExpandableAdapter.OrderChildHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The id comes from the adapter's order at tap time, so every row opens whichever order
        // setOrderData last supplied.
        bundle.putString("orderId", holder.outer.order.getOrderId());
        AppCommonUtils.startActivityWithBundle(holder.outer.mActivity, bundle, OrderDetailActivity.class);
    }
}
