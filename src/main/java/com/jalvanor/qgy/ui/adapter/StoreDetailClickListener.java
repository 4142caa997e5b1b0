/*
 * Opens the store's detail screen when the store name in a group header is tapped. The intent is
 * built from the store id with StoreDetailActivity.newIntent and started from the adapter's
 * activity.
 */
package com.jalvanor.qgy.ui.adapter;

import android.view.View;

import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.ui.store.StoreDetailActivity;

class StoreDetailClickListener implements View.OnClickListener {
    final OrderExpandableAdapter.OrderGroupHolder groupHolder;
    final StoreList store;

    StoreDetailClickListener(OrderExpandableAdapter.OrderGroupHolder groupHolder, StoreList store) {
        this.groupHolder = groupHolder;
        this.store = store;
    }

    @Override
    public void onClick(View v) {
        groupHolder.outer.mActivity.startActivity(StoreDetailActivity.newIntent(store.getStoreId(), groupHolder.outer.mActivity));
    }
}
