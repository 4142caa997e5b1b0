/*
 * Cancel handler for the exchange confirmation prompt. It only cancels the dialog, sends no
 * request and leaves the cart selection as it was.
 */
package com.jalvanor.qgy.ui.shoppingcar;

import com.hx.create.SweetAlert.SweetAlertDialog;
import com.hx.create.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class CancelClickListener implements OnSweetClickListener {
    final ShoppingCarActivity activity;

    CancelClickListener(ShoppingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.cancel();
    }
}
