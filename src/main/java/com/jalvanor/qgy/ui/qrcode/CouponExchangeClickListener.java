package com.jalvanor.qgy.ui.qrcode;

import android.app.Dialog;
import android.view.View;

class CouponExchangeClickListener implements android.view.View.OnClickListener {
    final QrCodeActivity activity;
    final String orderType;
    final String productId;
    final String remark;
    final Dialog dialog;
    
    CouponExchangeClickListener(QrCodeActivity activity, String orderType, String productId,
            String remark, Dialog dialog) {
        super();
        this.activity = activity;
        this.orderType = orderType;
        this.productId = productId;
        this.remark = remark;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activity.consumeCoins(orderType, activity.selectedQuantity + "", productId, remark);
        activity.finish();
        dialog.dismiss();
    }
}
