package com.jalvanor.qgy.ui.integral;

import android.view.View;

import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.shoppingcar.ShoppingCarActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class SearchResultFooterClickListener implements View.OnClickListener {
    final IntegralSearchResultActivity activity;
    final int targetMode;

    SearchResultFooterClickListener(IntegralSearchResultActivity activity, int targetMode) {
        this.activity = activity;
        this.targetMode = targetMode;
    }

    @Override
    public void onClick(View v) {
        // targetMode 1 opens the shopping cart. Any other value opens the login screen, and both
        // start with no extras.
        if (targetMode == 1) {
            AppCommonUtils.startActivityWithBundle(activity, null, ShoppingCarActivity.class);
        } else {
            AppCommonUtils.startActivityWithBundle(activity, null, LoginActivity.class);
        }
    }
}
