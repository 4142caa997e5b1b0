/*
 * RecyclerView adapter that always shows three item_coin rows, each labelled with a number worked
 * out from its position. Creation and binding go through newItemHolder and bindItem, and binding
 * gives each row's coinLayout an ItemFocusChangeListener. That listener calls the
 * OnItemActionListener set through setListener without a null check, so setListener must be called
 * before any row can gain focus.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvanor.qgy.R;

public class CoinRankAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so that ItemFocusChangeListener can read it directly when a row gains focus.
     */
    OnItemActionListener listener;
    private Context mContext;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
        // The cast holds because onCreateViewHolder always returns a CoinViewHolder from
        // newItemHolder.
        bindItem((CoinViewHolder) v,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return  newItemHolder(viewGroup,i);
    }


    public interface OnItemActionListener {
        void onItemFocused(View itemView, int position);
        void onItemUnfocused(View itemView, int position);
    }
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void clearListeners() {

    }
    public void releaseListeners() {

    }
    public CoinRankAdapter(Context context) {
        this.mContext = context;
    }

    public CoinViewHolder newItemHolder(ViewGroup parent, int viewType) {
        return new CoinViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coin, parent, false));
    }

    public void bindItem(CoinViewHolder holder, int position) {

        // Positions 0, 1 and 2 get 0+1, 1+2 and 2+3, so the labels are 1, 3 and 5. No other
        // position occurs, because getItemCount returns 3.
        if (position == 0) {
            holder.coinNumberView.setText("" + (position + 1));
        } else if (position == 1) {
            holder.coinNumberView.setText("" + (position + 2));
        } else if (position == 2) {
            holder.coinNumberView.setText("" + (position + 3));
        }
        // A new listener is set on every bind and replaces the old one, so a recycled holder
        // reports focus only through its current binding.
        holder.coinLayout.setOnFocusChangeListener(new ItemFocusChangeListener(this, holder));
    }
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 3;
    }

}
