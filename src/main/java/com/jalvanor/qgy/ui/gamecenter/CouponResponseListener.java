/*
 * Receives the coupon list response for UnusedCouponFragment, parses the JSON with Gson into
 * MyCouponNewEntity and updates the fragment's adapter and empty view. Both refresh indicators are
 * stopped first, whatever the result.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class CouponResponseListener extends ApiCallback {
    final UnusedCouponFragment owner;

    CouponResponseListener(UnusedCouponFragment unusedCouponFragment) {
        this.owner = unusedCouponFragment;
    }

    @Override
    public void onResponse(Object result) {
        // The views stay null until the fragment's initRefreshViews has run, so both are checked
        // before use.
        if (!(this.owner.mPtrFrameLayout == null || this.owner.mLoadMoreListViewContainer == null)) {
            this.owner.mPtrFrameLayout.refreshComplete();
            this.owner.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
        Type type = new CouponTypeToken(this).getType();
        this.owner.couponEntity = (MyCouponNewEntity) new Gson().fromJson(result.toString(), type);
        // The adapter only gets new data when code is "1"; other codes leave the old list on
        // screen.
        if (this.owner.couponEntity.getCode().equalsIgnoreCase("1") && this.owner.adapter != null) {
            this.owner.adapter.setData(this.owner.couponEntity.getData().getCouponList());
            this.owner.adapter.notifyDataSetChanged();
        }
        // The empty view follows the parsed data, not the code: null data, a null list or zero
        // items shows it.
        if (this.owner.couponEntity.getData() == null || this.owner.couponEntity.getData().getCouponList() == null || this.owner.couponEntity.getData().getCouponList().size() <= 0) {
            this.owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.owner.emptyView.setVisibility(View.GONE);
        }
    }
}
