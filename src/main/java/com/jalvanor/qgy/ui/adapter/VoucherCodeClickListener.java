/*
 * Picks which dialog a voucher row's click opens. If both orderCode and qrCodeKey are non-empty,
 * DialogUtils shows the exchange-code dialog in the adapter's activity. Otherwise the adapter
 * shows its game-currency dialog with gameCurrency.
 */
package com.jalvanor.qgy.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jalvanor.qgy.utils.DialogUtils;

class VoucherCodeClickListener implements View.OnClickListener {
    final OrderDetailExpandableAdapter.OrderDetailViewHolder holder;
    final String orderCode;
    final String qrCodeKey;
    final String gameCurrency;

    VoucherCodeClickListener(OrderDetailExpandableAdapter.OrderDetailViewHolder holder, String orderCode, String qrCodeKey, String gameCurrency) {
        this.holder = holder;
        this.orderCode = orderCode;
        this.qrCodeKey = qrCodeKey;
        this.gameCurrency = gameCurrency;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats null and "" alike, so orderCode "A1" with qrCodeKey null falls
        // through to the game-currency dialog.
        if (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(qrCodeKey)) {
            DialogUtils.showExchangeCodeDialog(orderCode, qrCodeKey,
                    holder.adapter.mActivity);
        } else {
            holder.adapter.showGameCurrencyDialog(gameCurrency);
        }
    }
}
