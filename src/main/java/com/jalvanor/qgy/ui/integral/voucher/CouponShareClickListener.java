/*
 * Click handler that opens the QR code dialog for the coupon bound at construction, passing its
 * voucher name, code and QR data with the adapter's context.
 */
package com.jalvanor.qgy.ui.integral.voucher;

import android.view.View;

import com.jalvanor.qgy.ui.my.entity.CouponDetailEntity;
import com.jalvanor.qgy.utils.DialogUtils;

class CouponShareClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final CouponDetailEntity coupon;

    CouponShareClickListener(CouponListAdapter adapter, CouponDetailEntity coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showQrCodeDialog(coupon.getVoucherName(),
                coupon.getCouCode(),
                coupon.getQrCode(),
                adapter.mContext);
    }
}
