/*
 * Click handler that shows the coupon activity's type popup as a drop-down under the action bar
 * title. It builds the popup on the first click with createTypePopupWindow, stores it in
 * couponActivity.typePopupWindow, and reuses it on later clicks.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;

class CouponPopupClickListener implements View.OnClickListener {
    final CouponActivity couponActivity;

    CouponPopupClickListener(CouponActivity activity) {
        couponActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (couponActivity.typePopupWindow != null) {
            couponActivity.typePopupWindow.showAsDropDown(couponActivity.getMyActionBar().getTitleTextView());
        } else {
            couponActivity.typePopupWindow = couponActivity.createTypePopupWindow();
            couponActivity.typePopupWindow.showAsDropDown(couponActivity.getMyActionBar().getTitleTextView());
        }
    }
}
