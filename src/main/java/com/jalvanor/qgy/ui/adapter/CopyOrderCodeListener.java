/*
 * On tap, passes the order code and QR key to DialogUtils.showExchangeCodeDialog on the adapter's
 * activity. Only when both strings are non-empty; otherwise the click has no effect.
 */
package com.jalvanor.qgy.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jalvanor.qgy.utils.DialogUtils;

class CopyOrderCodeListener implements View.OnClickListener {
    final OrderExpandableAdapter.OrderChildHolder holder;
    final String            orderCode;
    final String            qrCodeKey;

    CopyOrderCodeListener(OrderExpandableAdapter.OrderChildHolder holder, String orderCode, String qrCodeKey) {
        this.holder = holder;
        this.orderCode = orderCode;
        this.qrCodeKey = qrCodeKey;
    }

    @Override
    public void onClick(View v) {
        // An empty or null order code or QR key is enough to skip the dialog.
        if (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(qrCodeKey)) {
            DialogUtils.showExchangeCodeDialog(orderCode, qrCodeKey, holder.outer.mActivity);
        }
    }
}
