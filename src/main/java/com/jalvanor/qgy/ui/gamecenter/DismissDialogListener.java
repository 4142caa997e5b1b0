/*
 * Sweet-alert click handler that only dismisses the clicked dialog with its animation; the host
 * fragment reference it keeps is not read.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.hx.create.SweetAlert.SweetAlertDialog;

class DismissDialogListener implements SweetAlertDialog.OnSweetClickListener {
    private final HomeFragment host;

    public DismissDialogListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
