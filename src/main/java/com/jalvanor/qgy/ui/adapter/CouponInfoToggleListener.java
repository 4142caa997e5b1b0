/*
 * Shows or hides a coupon row's extra-info panel when its toggle is clicked, and swaps the arrow
 * between down and up. The state lives in the coupon's showInfo flag, not in the view, so
 * MyCouponAdapter.getView can restore the panel and arrow when the row is rebound.
 */
package com.jalvanor.qgy.ui.adapter;

import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.MyCouponNewEntity;

class CouponInfoToggleListener implements View.OnClickListener {
    final MyCouponAdapter adapter;
    final MyCouponNewEntity.Coupon coupon;
    final CouponViewHolder holder;

    CouponInfoToggleListener(MyCouponAdapter couponAdapter, MyCouponNewEntity.Coupon coupon, CouponViewHolder couponViewHolder) {
        this.adapter = couponAdapter;
        this.coupon = coupon;
        this.holder = couponViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (coupon.isShowInfo()) {
            holder.moreInfo.setVisibility(View.GONE);
            holder.downIcon.setImageDrawable(adapter.mContext.getResources().getDrawable(R.drawable.down));
            // Clearing the flag is what makes the next bind of this row draw the panel closed.
            coupon.setShowInfo(false);
            return;
        }
        holder.downIcon.setImageDrawable(adapter.mContext.getResources().getDrawable(R.drawable.up));
        holder.moreInfo.setVisibility(View.VISIBLE);
        coupon.setShowInfo(true);
    }
}
