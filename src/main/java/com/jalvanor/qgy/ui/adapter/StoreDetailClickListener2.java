package com.jalvanor.qgy.ui.adapter;

import android.view.View;

import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.ui.store.StoreDetailActivity;

class StoreDetailClickListener2 implements View.OnClickListener {
    final OrderExpandableAdapter2.StoreViewHolder holder;
    final StoreList store;

    StoreDetailClickListener2(OrderExpandableAdapter2.StoreViewHolder holder, StoreList store) {
        this.holder = holder;
        this.store = store;
    }

    @Override
    public void onClick(View view) {
        // Opens store details for the store captured when the header was bound.
        holder.adapter.mActivity.startActivity(StoreDetailActivity.newIntent(
                store.getStoreId(),
                holder.adapter.mActivity));
    }
}
