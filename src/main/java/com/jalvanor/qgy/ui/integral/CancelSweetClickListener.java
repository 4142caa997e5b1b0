/*
 * Cancel button of the confirm dialog shown by BuyClickListener; it only closes the dialog and
 * changes no activity state.
 */
package com.jalvanor.qgy.ui.integral;

import com.hx.create.SweetAlert.SweetAlertDialog;

class CancelSweetClickListener implements SweetAlertDialog.OnSweetClickListener {
    private final BuyClickListener parent;

    CancelSweetClickListener(BuyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
    }
}
