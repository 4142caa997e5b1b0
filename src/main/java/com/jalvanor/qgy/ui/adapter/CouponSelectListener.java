package com.jalvanor.qgy.ui.adapter;

import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.MyCouponNewEntity;

/**
 * Tap handler for a selectable row. It switches the adapter to follow checkedStates, makes this
 * position the only checked one, and records the coupon's uuid, amount and use type. It then
 * redraws the list and calls onChanged if a callback is set.
 */
class CouponSelectListener implements View.OnClickListener {
    private final CouponAdapter.CouponViewHolder holder; private final int position;

    CouponSelectListener(CouponAdapter.CouponViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Object tagObject = v.getTag(R.id.red_package);
        if (tagObject instanceof MyCouponNewEntity.Coupon) {
            holder.adapter.redPackageSelected = true;
            MyCouponNewEntity.Coupon coupon = (MyCouponNewEntity.Coupon) tagObject;
            holder.adapter.selectedUuid = coupon.getUuid();
            holder.adapter.selectedAmount = coupon.getAmount();
            holder.adapter.selectedUseType = (coupon.getUseType() + "");
            // Zeroing the target is never read afterwards, because redPackageSelected now skips
            // the amount-matching branch.
            holder.adapter.targetAmount = 0;
            for (String key : holder.adapter.checkedStates.keySet()) {
                holder.adapter.checkedStates.put(key, false);
            }
            holder.adapter.checkedStates.put(String.valueOf(position), true);
            holder.adapter.notifyDataSetChanged();
            if (holder.adapter.callback != null) {
                holder.adapter.callback.onChanged();
            }
        }
    }
}
