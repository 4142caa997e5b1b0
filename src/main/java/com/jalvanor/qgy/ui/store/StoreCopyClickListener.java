/*
 * On each tap, passes the text currently shown in the activity's qqView to
 * AppCommonUtils.openQqChat, with no empty check.
 */
package com.jalvanor.qgy.ui.store;

import android.view.View;

import com.jalvanor.qgy.utils.AppCommonUtils;

class StoreCopyClickListener implements View.OnClickListener {
    final StoreDetailActivity activity;

    StoreCopyClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppCommonUtils.openQqChat(activity, activity.qqView.getText().toString());
    }
}
