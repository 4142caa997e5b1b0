/*
 * Handles the second status button on rows in detail status 3. It picks between the exchange-code
 * dialog and the adapter's coin-count dialog, depending on what the row carries.
 */
package com.jalvanor.qgy.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jalvanor.qgy.utils.DialogUtils;

class CodeOrCoinClickListener implements View.OnClickListener {
    final OrderExpandableAdapter.OrderChildHolder holder;
    final String            orderCode;
    final String            qrCodeKey;
    final String gameCurrency;

    CodeOrCoinClickListener(OrderExpandableAdapter.OrderChildHolder holder, String orderCode, String qrCodeKey, String gameCurrency) {
        this.holder = holder;
        this.orderCode = orderCode;
        this.qrCodeKey = qrCodeKey;
        this.gameCurrency = gameCurrency;
    }

    @Override
    public void onClick(View v) {
        // Both strings must be non-empty to show the code dialog. If either is null or empty, the
        // full-screen coin dialog is shown instead, with the gameCurrency text passed in at bind
        // time.
        if (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(qrCodeKey)) {
            DialogUtils.showExchangeCodeDialog(orderCode, qrCodeKey, holder.outer.mActivity);
        } else {
            holder.outer.showGameCurrencyDialog(gameCurrency);
        }
    }
}
