/*
 * Parses a raw coupon reply with Gson into CouponListEntity, using VoucherListTypeToken for the
 * type. It then updates CouponListFragment's couponList, adapter, empty view and list. onFinish
 * closes both the pull-to-refresh header and the load-more footer, so those spinners stop there
 * rather than in onResponse.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;

import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.ui.my.coupon.CouponAdapter;
import com.jalvanor.qgy.ui.my.entity.CouponListEntity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Fills the fragment's coupon list from one page of results: pageIndex 0 replaces the list and any
 * other index appends to it.
 */
class VoucherPageCallback extends ApiCallback {
    final CouponListFragment fragment;
    final int pageIndex;

    VoucherPageCallback(CouponListFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onResponse(Object response) {
        Type getType = new VoucherListTypeToken(this).getType();
        // Parsing works on response.toString(), so the reply object must print as the JSON body.
        CouponListEntity getEntity = new Gson().fromJson(response.toString(), getType);
        // Only code "1" counts as success; any other code shows the server message as a toast.
        if (getEntity.getCode().equals("1")) {
            if (getEntity.getData().getVouchers().size() > 0) {
                // An empty page instead shows the empty view and leaves the list as it was.
                this.fragment.emptyView.setVisibility(View.GONE);
                if (this.pageIndex == 0) {
                    // The old list is cleared before its reference is dropped. If the adapter
                    // still holds that list, it shows empty until the new adapter is set below.
                    this.fragment.couponList.clear();
                    // couponList is now the parsed list itself, so later pages append into it.
                    this.fragment.couponList = getEntity.getData().getVouchers();
                } else {
                    this.fragment.couponList.addAll(getEntity.getData().getVouchers());
                }
                // A new adapter is set when the couponList reference changes; appended pages
                // refresh the existing adapter so the list keeps its scroll position.
                if (this.pageIndex == 0 || this.fragment.adapter == null) {
                    this.fragment.adapter = new CouponAdapter(this.fragment.getActivity(), this.fragment.couponList);
                    this.fragment.listView.setAdapter(this.fragment.adapter);
                } else {
                    // The adapter holds this same list object, so the refresh shows the appended
                    // items.
                    this.fragment.adapter.notifyDataSetChanged();
                }
            } else {
                this.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            AppCommonUtils.showToast(getEntity.getMessage());
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The footer always ends with true as its second flag, even after an empty page.
        this.fragment.mPtrFrameLayout.refreshComplete();
        this.fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }
}
