/*
 * Click handler for a dialog on the detail screen. When the shown goods require an address, it
 * opens the address list with the exchange id and the isComeFromLottery flag set to true. It
 * dismisses the dialog in either case.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.my.addresses.AddressListActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class AddressClickListener implements View.OnClickListener {
    private final IntegralDetailActivity activity;
    private final String exchangeId;
    private final Dialog dialog;

    AddressClickListener(IntegralDetailActivity activity, String exchangeId, Dialog dialog) {
        this.activity = activity;
        this.exchangeId = exchangeId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reads goodsInfo from the activity at click time, so goodsInfo must be set before this
        // button can be pressed.
        if (this.activity.goodsInfo.isMustAddress()) {
            Bundle bundle = new Bundle();
            bundle.putString("exchangeId", this.exchangeId);
            bundle.putBoolean("isComeFromLottery", true);
            AppCommonUtils.startActivityWithBundle(this.activity, bundle, AddressListActivity.class);
        }
        dialog.dismiss();
    }
}
