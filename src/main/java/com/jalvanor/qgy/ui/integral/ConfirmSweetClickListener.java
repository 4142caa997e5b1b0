/*
 * Confirm button of the dialog shown by BuyClickListener. It closes the dialog, then submits the
 * exchange with the activity's shopRegion and exchangeNum. If the points total or the user's
 * points are zero, it only logs the value and sends nothing.
 */
package com.jalvanor.qgy.ui.integral;

import android.util.Log;

import com.hx.create.SweetAlert.SweetAlertDialog;

class ConfirmSweetClickListener implements SweetAlertDialog.OnSweetClickListener {
    private final BuyClickListener parent;

    ConfirmSweetClickListener(BuyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
        if (this.parent.activity.buyCount == 0) {
            Log.d("IntegralDetailActivity", "intNum:" + this.parent.activity.buyCount);
        } else {
            if (this.parent.activity.userIntegral == 0) {
                Log.d("IntegralDetailActivity", "integralInt:" + this.parent.activity.userIntegral);
            } else {
                this.parent.activity.submitExchange("", "", this.parent.activity.shopRegion, this.parent.activity.exchangeNum, sweetAlertDialog);
            }
        }
    }
}
