/*
 * Applies a coupon type picked from the popup list. It marks only that entry in couponTypes as
 * chosen, closes typePopupWindow, puts the type name in the action bar title and reloads the three
 * coupon fragments. The name is compared with four string resources, and each match gives the
 * first reloadCoupons argument: coupon_red "2", all_coupon "0", buy_coin_coupon "1", coupon_dis
 * "3". Each fragment keeps its own second argument: "0", "1" or "2".
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CouponTypeEntity;

/**
 * 优惠券类型筛选
 */

class CouponTypeFilterListener implements AdapterView.OnItemClickListener {
    final CouponActivity activity;

    CouponTypeFilterListener(CouponActivity couponActivity) {
        this.activity=couponActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
                            long id) {
        // All entries are cleared first so exactly one stays chosen after an earlier pick.
        for (CouponTypeEntity ct : activity.couponTypes) {
            ct.setChoose(false);
        }
        // position indexes couponTypes directly, so the popup's adapter must list the types in the
        // same order.
        activity.couponTypes.get(position).setChoose(true);
        activity.typePopupWindow.dismiss();
        activity.getMyActionBar().getTitleTextView().setText(
                activity.couponTypes.get(position).getType());
        // For example, choosing the buy_coin_coupon entry calls reloadCoupons("1", "0"), ("1",
        // "1") and ("1", "2") on the all, red and buy-coin fragments. A name matching none of the
        // four resources only updates the choice and the title.
        if (activity.couponTypes
                .get(position)
                .getType()
                .equals(activity.getString(R.string.coupon_red))) {
            // 刷新页面
            if (activity.allCouponFragment != null) {
                // Fragments not yet created are null and are skipped.
                activity.allCouponFragment.reloadCoupons("2", "0");
            }
            if (activity.redCouponFragment != null) {
                activity.redCouponFragment.reloadCoupons("2", "1");
            }
            if (activity.buyCoinCouponFragment != null) {
                activity.buyCoinCouponFragment.reloadCoupons("2", "2");
            }

        } else if (activity.couponTypes
                .get(position)
                .getType()
                .equals(activity.getString(R.string.all_coupon))) {
            // 刷新页面
            if (activity.allCouponFragment != null) {
                activity.allCouponFragment.reloadCoupons("0", "0");
            }
            if (activity.redCouponFragment != null) {
                activity.redCouponFragment.reloadCoupons("0", "1");
            }
            if (activity.buyCoinCouponFragment != null) {
                activity.buyCoinCouponFragment.reloadCoupons("0", "2");
            }

        } else if (activity.couponTypes
                .get(position)
                .getType()
                .equals(activity.getString(R.string.buy_coin_coupon))) {
            // 刷新页面
            if (activity.allCouponFragment != null) {
                activity.allCouponFragment.reloadCoupons("1", "0");
            }
            if (activity.redCouponFragment != null) {
                activity.redCouponFragment.reloadCoupons("1", "1");
            }
            if (activity.buyCoinCouponFragment != null) {
                activity.buyCoinCouponFragment.reloadCoupons("1", "2");
            }

        } else if (activity.couponTypes
                .get(position)
                .getType()
                .equals(activity.getString(R.string.coupon_dis))) {
            // 刷新页面
            if (activity.allCouponFragment != null) {
                activity.allCouponFragment.reloadCoupons("3", "0");
            }
            if (activity.redCouponFragment != null) {
                activity.redCouponFragment.reloadCoupons("3", "1");
            }
            if (activity.buyCoinCouponFragment != null) {
                activity.buyCoinCouponFragment.reloadCoupons("3", "2");
            }

        }

    }
}
