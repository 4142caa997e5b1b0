/*
 * Only closes the SweetAlert prompt; the camera restart comes from the delayed handler message
 * that CouponQueryCallback queued before showing it.
 */
package com.jalvanor.qgy.ui.qrcode;

import com.hx.create.SweetAlert.SweetAlertDialog;

class PromptDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final CouponQueryCallback owner;
    
    PromptDismissListener(CouponQueryCallback owner) {
        super();
        this.owner = owner;
    }

    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
    
}
