/*
 * Opens the QR code dialog for a clicked coupon, taking its name, code and QR data from the
 * activity's vouchers list by the clicked position.
 */
package com.jalvanor.qgy.ui.integral;

import android.view.View;

import com.jalvanor.qgy.ui.integral.voucher.CouponListAdapter;
import com.jalvanor.qgy.utils.DialogUtils;

class CouponShareListener implements CouponListAdapter.OnItemClickListener {
    final IntegralExchangeDetailActivity activity;

    CouponShareListener(IntegralExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes activity.vouchers directly, so that list must be in the same order
        // as the rows shown.
        DialogUtils.showQrCodeDialog(activity.vouchers.get(position).getVoucherName(),
                activity.vouchers.get(position).getCouCode(),
                activity.vouchers.get(position).getQrCode(),
                activity);
    }
}
