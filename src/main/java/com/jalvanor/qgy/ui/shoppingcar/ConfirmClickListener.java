/*
 * Confirm handler for the exchange prompt used when no address is needed. It sends the exchange
 * with the selected uuids, an empty address and phone, and the point total as text, then closes
 * the dialog.
 */
package com.jalvanor.qgy.ui.shoppingcar;

import com.hx.create.SweetAlert.SweetAlertDialog;
import com.hx.create.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class ConfirmClickListener implements OnSweetClickListener {
    final ShoppingCarActivity activity;
    final String integralText;
    final StringBuffer uuidBuffer;

    ConfirmClickListener(ShoppingCarActivity activity, String integralText, StringBuffer uuidBuffer) {
        this.activity = activity;
        this.integralText = integralText;
        this.uuidBuffer = uuidBuffer;
    }

    @Override
    public void onClick(final SweetAlertDialog dialog) {
        // An empty total leaves the dialog open and sends nothing.
        if (integralText.equals("") || integralText == null) {
            return;
        }
        activity.requestExchange(uuidBuffer.toString(), "", "", integralText);
        dialog.cancel();
    }
}
