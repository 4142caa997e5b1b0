package com.jalvanor.qgy.ui.integral;

import android.view.View;

import com.jalvanor.qgy.ui.shoppingcar.ShoppingCarActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class FiltrateCartClickListener implements View.OnClickListener {
    final IntegralFiltrateActivity activity;

    FiltrateCartClickListener(IntegralFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null bundle means the cart screen starts with no extras.
        AppCommonUtils.startActivityWithBundle(activity, null, ShoppingCarActivity.class);
    }
}
