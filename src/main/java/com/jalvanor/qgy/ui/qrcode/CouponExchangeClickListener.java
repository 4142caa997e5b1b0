/*
 * Confirms a coupon exchange by sending the typed quantity, order type, product id and remark to
 * consumeCoins. It then finishes the activity and closes the dialog.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class CouponExchangeClickListener implements android.view.View.OnClickListener {
    final QrCodeActivity activity;
    final String orderType;
    final String productId;
    final String remark;
    final Dialog dialog;
    final EditText numberEdit;
    
    CouponExchangeClickListener(QrCodeActivity activity, String orderType, String productId,
            String remark, Dialog dialog, EditText numberEdit) {
        super();
        this.activity = activity;
        this.orderType = orderType;
        this.productId = productId;
        this.remark = remark;
        this.dialog = dialog;
        this.numberEdit = numberEdit;
    }

    public void onClick(View v) {
        // The EditText text is passed as entered, so an empty or non-numeric value reaches
        // consumeCoins unchanged.
        activity.consumeCoins(orderType, numberEdit.getText().toString(), productId, remark);
        activity.finish();
        dialog.dismiss();
    }
}
