/*
 * Click handler that sends the phone string given at construction to the activity's requestLottery
 * and then dismisses the dialog it was built with.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Dialog;
import android.view.View;

class DialPhoneListener implements View.OnClickListener {
    final IntegralDetailActivity activity;
    final String phone;
    final Dialog dialog;

    DialPhoneListener(IntegralDetailActivity activity, String phone, Dialog dialog) {
        this.activity = activity;
        this.phone = phone;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.requestLottery(phone);
        dialog.dismiss();
    }
}
