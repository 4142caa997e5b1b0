/*
 * Holds the views of one voucher row, looked up once by id in the constructor so that each later
 * bind reuses them instead of searching the view tree again.
 */
package com.jalvanor.qgy.ui.integral.voucher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;

class CouponViewHolder extends RecyclerView.ViewHolder {
    ImageView qrImage;
    TextView voucherName;
    /**
     * copyButton and qrCodeView are TextViews that the adapter uses as clickable buttons; the
     * adapter also recolours couponCode and qrCodeView by status.
     */
    TextView couponCode, copyButton;
    TextView expireTime, qrCodeView;
    LinearLayout voucherLayout;

    public CouponViewHolder(View itemView) {
        super(itemView);
        qrImage = (ImageView) itemView.findViewById(R.id.iv_qr);
        voucherName = (TextView) itemView.findViewById(R.id.tv_voucher_name);
        couponCode = (TextView) itemView.findViewById(R.id.tv_cou_code);
        copyButton = (TextView) itemView.findViewById(R.id.tv_copy);
        expireTime = (TextView) itemView.findViewById(R.id.tv_expire_time);
        qrCodeView = (TextView) itemView.findViewById(R.id.tv_qr_code);
        voucherLayout = (LinearLayout) itemView.findViewById(R.id.lin_voucher);
    }
}
