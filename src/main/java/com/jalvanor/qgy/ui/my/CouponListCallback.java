/*
 * Handles the coupon list reply for RedPackageListActivity. It stops the refresh and load-more
 * indicators, parses the JSON into MyCouponNewEntity, passes the coupons to the adapter and shows
 * or hides the empty view. The parsed entity is written into the activity's couponEntity field,
 * where other activity code can read it.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;

import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class CouponListCallback extends ApiCallback {
    final RedPackageListActivity activity;

    CouponListCallback(RedPackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The indicators are reset only when both containers exist; parsing and the empty-view
        // update go ahead either way.
        if (activity.mPtrFrameLayout != null && activity.mLoadMoreListViewContainer != null) {
            activity.mPtrFrameLayout.refreshComplete();
            activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
        Type type = new CouponListTypeToken(this).getType();
        Gson gson = new Gson();
        activity.couponEntity = gson.fromJson(response.toString(), type);
        // The code is compared case-insensitively. Any code other than "1" leaves the adapter's
        // coupons unchanged, but the empty view below is still updated.
        if (activity.couponEntity.getCode().equalsIgnoreCase("1")) {
            if (activity.couponEntity != null) {
                activity.redPackageAdapter.setCoupons(activity.couponEntity.getData().getCouponList());
                activity.redPackageAdapter.notifyDataSetChanged();
            }
        }

        //是否要显示空的Layout
        if (activity.couponEntity.getData() != null
                && activity.couponEntity.getData().getCouponList() != null
                && activity.couponEntity.getData().getCouponList().size() > 0) {
            // The empty view is hidden only when data is present and holds at least one coupon. A
            // null data object, a null list or an empty list all show it.
            activity.emptyTv.setVisibility(View.GONE);
        }else{
            activity.emptyTv.setVisibility(View.VISIBLE);
        }
    }
}
