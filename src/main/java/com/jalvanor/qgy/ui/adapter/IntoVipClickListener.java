/*
 * Handles the transfer-to-card button. It stores the tapped detail as the adapter's currentDetail,
 * which CoinTransferCallback later edits, then opens the confirm prompt with that detail's coin
 * count and id.
 */
package com.jalvanor.qgy.ui.adapter;

import android.view.View;

import com.jalvanor.qgy.entity.OrderDetailList;

class IntoVipClickListener implements View.OnClickListener {
    final OrderExpandableAdapter.OrderChildHolder holder;
    final OrderDetailList detail;

    IntoVipClickListener(OrderExpandableAdapter.OrderChildHolder holder, OrderDetailList detail) {
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // This must be set before the request goes out, since the shared callback updates whatever
        // currentDetail holds when the reply arrives.
        holder.outer.currentDetail = detail;
        holder.outer.showTransferDialog("" + detail.getPackagesGameCurrency(), detail.getOrderDetailsId());
    }
}
