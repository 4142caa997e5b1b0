/*
 * Handles the "use now" button of a coupon row, and acts only on coupons with status 0. A useType
 * 2 coupon opens a QR-code dialog with its name, code and QR data. Any other type opens a buy
 * screen, picked by whether the selected city has a store, and the hosting CouponActivity is then
 * finished.
 */
package com.jalvanor.qgy.ui.adapter;

import android.view.View;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.jalvanor.qgy.ui.my.CouponActivity;
import com.jalvanor.qgy.ui.store.AKeyBuyActivity;
import com.jalvanor.qgy.ui.store.NewAKeyBuyActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class CouponUseClickListener implements View.OnClickListener {
    final MyCouponAdapter adapter;
    final MyCouponNewEntity.Coupon coupon;

    CouponUseClickListener(MyCouponAdapter couponAdapter, MyCouponNewEntity.Coupon coupon) {
        this.adapter = couponAdapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        if (coupon.getCouponStatus() != 0) {
            return;
        }
        if (coupon.getUseType() == 2) {
            DialogUtils.showQrCodeDialog(coupon.getCouponName(), coupon.getCode(), coupon.getQrCode(), adapter.mContext);
            return;
        }
        // 是否有运营城市
        if (AppPreferences.getInstance().getSelectedCityHasStore(MyApplication.instance)) {
            // mContext must be a CouponActivity or these casts throw. When isLoging returns false
            // no screen opens, yet the activity is still finished.
            if (((CouponActivity) adapter.mContext).isLoging(90, adapter.mContext)) {
                AppCommonUtils.startActivityWithBundle((CouponActivity) adapter.mContext, null, NewAKeyBuyActivity.class);
            }
        } else {
            AppCommonUtils.startActivityWithBundle((CouponActivity) adapter.mContext, null, AKeyBuyActivity.class);
        }
        ((CouponActivity) adapter.mContext).finish();
    }
}
