/*
 * Opens the address list for the current exchange record, putting the activity's exchangeId and an
 * isComeFromList flag of true into the bundle that is handed to AddressListActivity.
 */
package com.jalvanor.qgy.ui.integral;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.my.addresses.AddressListActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class ExchangeAddressClickListener implements View.OnClickListener {

    final IntegralExchangeDetailActivity exchangeActivity;

    ExchangeAddressClickListener(IntegralExchangeDetailActivity activity) {
        this.exchangeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("exchangeId", exchangeActivity.exchangeId);
        bundle.putBoolean("isComeFromList", true);
        AppCommonUtils.startActivityWithBundle(exchangeActivity, bundle, AddressListActivity.class);
    }

}
