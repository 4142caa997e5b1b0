/*
 * Opens the store detail screen when the store name in a group header is tapped.
 * StoreViewHolder.bind creates a new instance each time with that row's store. The click reaches
 * the activity through the holder's adapter and passes the store id to
 * StoreDetailActivity.newIntent.
 */
package com.jalvanor.qgy.ui.adapter;

import android.view.View;

import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.ui.store.StoreDetailActivity;

class OrderDetailStoreClickListener implements View.OnClickListener {
    final OrderDetailExpandableAdapter.StoreViewHolder holder;
    final StoreList store;

    OrderDetailStoreClickListener(OrderDetailExpandableAdapter.StoreViewHolder holder, StoreList store) {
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
