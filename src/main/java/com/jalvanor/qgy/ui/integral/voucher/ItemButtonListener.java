/*
 * Passes a row click to the adapter's item listener with the row view and the holder's position,
 * read at click time.
 */
package com.jalvanor.qgy.ui.integral.voucher;

import android.view.View;

class ItemButtonListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final CouponViewHolder holder;

    ItemButtonListener(CouponListAdapter adapter, CouponViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns NO_POSITION (-1) while the row is being removed, and that
        // value is passed on unchanged.
        int position = holder.getAdapterPosition();
        adapter.itemClickListener.onItemClick(holder.itemView, position);
    }
}
