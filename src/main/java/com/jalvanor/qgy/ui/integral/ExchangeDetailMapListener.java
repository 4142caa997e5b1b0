/*
 * Opens a map screen for the voucher shop of the exchange record shown in the detail activity.
 * When the bound view is clicked, it passes the shop's coordinates and address as intent extras.
 */
package com.jalvanor.qgy.ui.integral;

import android.content.Intent;
import android.view.View;

import com.jalvanor.qgy.ui.map.BaiduMapActivity;

class ExchangeDetailMapListener implements View.OnClickListener {
    final IntegralExchangeDetailActivity activity;

    ExchangeDetailMapListener(IntegralExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BaiduMapActivity.class);
        // WD becomes latitude and JD becomes longitude. recordInfo must already be set by the
        // record callback, and Double.valueOf throws NumberFormatException on a non-numeric
        // string.
        intent.putExtra("latitude", Double.valueOf(activity.recordInfo.getVoucherShopWD()));
        intent.putExtra("longitude", Double.valueOf(activity.recordInfo.getVoucherShopJD()));
        intent.putExtra("address", activity.recordInfo.getVoucherShopAddress());
        activity.startActivity(intent);
    }
}
