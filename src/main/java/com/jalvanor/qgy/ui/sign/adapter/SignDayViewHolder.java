/*
 * Caches the sign icon and date text of one item_sign cell for SignDayAdapter to fill on each
 * bind.
 */
package com.jalvanor.qgy.ui.sign.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;

class SignDayViewHolder extends RecyclerView.ViewHolder {
    ImageView signIcon;
    TextView signDate;

    public SignDayViewHolder(View itemView) {
        super(itemView);
        this.signIcon = (ImageView)itemView.findViewById(R.id.iv_item_sign);
        this.signDate = (TextView)itemView.findViewById(R.id.tv_sign_date);
    }
}
