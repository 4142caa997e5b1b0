/*
 * Opens the QR code dialog for a tapped coupon in CouponListFragment. It reads the voucher name,
 * coupon code and QR code from the fragment's couponList at the tapped position.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.utils.DialogUtils;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponListFragment fragment;

    CouponItemClickListener(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only status 2 shows the dialog, and any other status ignores the tap. The position is
        // used directly as the list index, so couponList must line up with the adapter's rows.
        switch (fragment.couponList.get(position).getStatus()) {
            case 2:
                DialogUtils.showQrCodeDialog(fragment.couponList.get(position).getVoucherName(),
                        fragment.couponList.get(position).getCouCode(), fragment.couponList.get(position).getQrCode(), fragment.getActivity());
                break;
            default:
                break;
        }
    }
}
