/*
 * Starts ApplyRefundsActivity from the adapter's activity for a single order detail, with that
 * detail's id in a Bundle under "orderDetailsId". The id is fixed when the listener is created.
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.goods.ApplyRefundsActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class RefundClickListener implements View.OnClickListener {
    final OrderDetailExpandableAdapter.OrderDetailViewHolder holder;
    final String orderDetailsId;

    RefundClickListener(OrderDetailExpandableAdapter.OrderDetailViewHolder holder, String orderDetailsId) {
        this.holder = holder;
        this.orderDetailsId = orderDetailsId;
    }

    @Override
    public void onClick(View view) {
        // The key string must match what the refund screen reads, and a new Bundle is made on each
        // click.
        Bundle bundle = new Bundle();
        bundle.putString("orderDetailsId", orderDetailsId);
        AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, bundle, ApplyRefundsActivity.class);
    }
}
