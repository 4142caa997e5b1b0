/*
 * Starts ApplyRefundsActivity for one order detail, passing its id under "orderDetailsId". The
 * adapter attaches it to the first status button of rows in detail status 3. Rows in status 1 get
 * ApplyRefundClickListener instead, which behaves the same.
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.goods.ApplyRefundsActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class ApplyRefundListener implements View.OnClickListener {
    final OrderExpandableAdapter.OrderChildHolder holder;
    final String                    orderDetailsId;

    ApplyRefundListener(OrderExpandableAdapter.OrderChildHolder holder, String orderDetailsId) {
        this.holder = holder;
        this.orderDetailsId = orderDetailsId;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("orderDetailsId", orderDetailsId);
        AppCommonUtils.startActivityWithBundle(holder.outer.mActivity, bundle, ApplyRefundsActivity.class);
    }
}
