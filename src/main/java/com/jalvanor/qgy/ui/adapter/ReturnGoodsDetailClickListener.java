/*
 * Opens ApplyReturnGoodsResultActivity for one return record, passing its order-details id in a
 * bundle under "orderDetailsId" and starting from the adapter's activity.
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.goods.ApplyReturnGoodsResultActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class ReturnGoodsDetailClickListener implements View.OnClickListener {
    /**
     * The id is fixed at construction, one listener per bound row.
     */
    private final ReturnGoodsAdapter.ReturnGoodsViewHolder holder; private final String orderDetailsId;

    ReturnGoodsDetailClickListener(ReturnGoodsAdapter.ReturnGoodsViewHolder holder, String orderDetailsId) {
        this.holder = holder;
        this.orderDetailsId = orderDetailsId;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("orderDetailsId", orderDetailsId);
        AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, bundle, ApplyReturnGoodsResultActivity.class);
    }
}
