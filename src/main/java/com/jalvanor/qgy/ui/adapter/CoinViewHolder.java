/*
 * Holds the coin number text and its enclosing linear layout for one RecyclerView row, looked up
 * once when the row view is created so later binding can reuse them.
 */
package com.jalvanor.qgy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;

class CoinViewHolder extends RecyclerView.ViewHolder {

    TextView coinNumberView;
    LinearLayout coinLayout;

    public CoinViewHolder(View rootView) {
        super(rootView);

        coinNumberView = (TextView) rootView.findViewById(R.id.tv_coin_number);
        coinLayout = (LinearLayout) rootView.findViewById(R.id.lin_layout);
    }
}
