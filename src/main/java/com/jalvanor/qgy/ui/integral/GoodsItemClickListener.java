/*
 * Opens the detail screen for a tapped goods row, passing the goodsId of that row.
 */
package com.jalvanor.qgy.ui.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    private final IntegralStoreActivity activity;

    GoodsItemClickListener(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions are 2 ahead of adapter indexes, so position 2 maps to the first goods
        // item, and taps on positions 0 or 1 would ask for a negative index.
        IntegralSearchResultEntity.DataBean.GoodsListBean good = this.activity.homeListAdapter.getItem(position - 2);
        String goodsId = good.getGoodsId();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        AppCommonUtils.startActivityWithBundle(this.activity, bundle, IntegralDetailActivity.class);
    }
}
