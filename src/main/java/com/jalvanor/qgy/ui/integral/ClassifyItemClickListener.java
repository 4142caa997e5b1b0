/*
 * Opens the filter screen for a tapped category grid cell, passing the cell's itemId read from the
 * activity's gridAdapter.
 */
package com.jalvanor.qgy.ui.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    private final IntegralStoreActivity activity;

    ClassifyItemClickListener(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position indexes gridAdapter directly, unlike GoodsItemClickListener, which
        // subtracts 2.
        IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean subItems = this.activity.gridAdapter.getItem(i);
        String itemId = subItems.getItemId();
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        AppCommonUtils.startActivityWithBundle(this.activity, bundle, IntegralFiltrateActivity.class);
    }
}
