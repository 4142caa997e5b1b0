/*
 * Routes a tap on a voucher's use area by its useType. Types 0 and 1 open a buy screen: the new
 * one when the selected city has a store and the login check passes, and the older one otherwise.
 * Type 2 opens RedPackageListActivity and type 3 opens H5GameWebviewActivity, while any other
 * value does nothing. Unlike the coupon listener, the host activity is not finished.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.HomeindexPopupCoupon;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.my.RedPackageListActivity;
import com.jalvanor.qgy.ui.store.AKeyBuyActivity;
import com.jalvanor.qgy.ui.store.NewAKeyBuyActivity;
import com.jalvanor.qgy.ui.webview.H5GameWebviewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class VoucherClickListener implements View.OnClickListener {
    final VoucherAdapter adapter;
    final HomeindexPopupCoupon.Voucher voucher;

    VoucherClickListener(VoucherAdapter voucherAdapter, HomeindexPopupCoupon.Voucher voucher) {
        this.adapter = voucherAdapter;
        this.voucher = voucher;
    }

    @Override
    public void onClick(View view) {
        if (voucher.getUseType() == 0 || voucher.getUseType() == 1) {
            if (AppPreferences.getInstance().getSelectedCityHasStore(MyApplication.instance)) {
                // For types 0 and 1, mContext is cast to MainActivity, so the adapter must be
                // built with that activity. A failed login check opens nothing.
                if (((MainActivity) adapter.mContext).isLoging(90, adapter.mContext)) {
                    AppCommonUtils.startActivityWithBundle((MainActivity) adapter.mContext, null, NewAKeyBuyActivity.class);
                }
            } else {
                AppCommonUtils.startActivityWithBundle((MainActivity) adapter.mContext, null, AKeyBuyActivity.class);
            }
        } else if (voucher.getUseType() == 2) {
            adapter.mContext.startActivity(new Intent(adapter.mContext, RedPackageListActivity.class));
        } else if (voucher.getUseType() == 3) {
            adapter.mContext.startActivity(new Intent(adapter.mContext, H5GameWebviewActivity.class));
        }
    }
}
