/*
 * Forwards focus changes on one CoinRankAdapter row to the adapter's OnItemActionListener, reading
 * the position when focus arrives rather than when the row was bound.
 */
package com.jalvanor.qgy.ui.adapter;

import android.view.View;

class ItemFocusChangeListener implements View.OnFocusChangeListener {
    final CoinRankAdapter adapter;
    final CoinViewHolder holder;

    ItemFocusChangeListener(CoinRankAdapter coinRankAdapter, CoinViewHolder coinViewHolder) {
        this.adapter = coinRankAdapter;
        this.holder = coinViewHolder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gain is reported. It passes coinNumberView and the position from holder.getAdapterPosition().
        if (hasFocus) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, and that value is passed on unchecked.
            int position = holder.getAdapterPosition();
            adapter.listener.onItemFocused(holder.coinNumberView, position);
        }
    }
}
