/*
 * Dials the store's phone number when the view is tapped.
 */
package com.jalvanor.qgy.ui.store;

import android.text.TextUtils;
import android.view.View;

import com.jalvanor.qgy.utils.AppCommonUtils;

class StoreCallClickListener implements View.OnClickListener {

    final StoreDetailActivity activity;

    StoreCallClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty tel makes the tap do nothing instead of opening the dialer.
        if (!TextUtils.isEmpty(activity.tel)) {
            AppCommonUtils.dialPhone(activity, activity.tel);
        }
    }
}
