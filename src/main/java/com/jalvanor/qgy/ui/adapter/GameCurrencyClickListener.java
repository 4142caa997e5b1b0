/*
 * On click, stores the row's order detail as the adapter's currentDetail, then opens the transfer
 * dialog with that detail's packaged game currency as text and its order detail id.
 * CoinIntoCardCallback later updates that same stored detail.
 */
package com.jalvanor.qgy.ui.adapter;

import android.view.View;

import com.jalvanor.qgy.entity.OrderDetailList;

class GameCurrencyClickListener implements View.OnClickListener {
    final OrderDetailExpandableAdapter.OrderDetailViewHolder holder;
    final OrderDetailList detail;

    GameCurrencyClickListener(OrderDetailExpandableAdapter.OrderDetailViewHolder holder, OrderDetailList detail) {
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.currentDetail = detail;
        holder.adapter.showTransferDialog(detail.getPackagesGameCurrency() + "", detail.getOrderDetailsId());
    }
}
