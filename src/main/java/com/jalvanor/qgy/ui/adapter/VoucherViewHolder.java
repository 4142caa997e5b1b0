/*
 * Looks up the five views of one adapter_weal_item card once, when RecyclerView creates the
 * holder, so VoucherAdapter.onBindViewHolder only sets text and a click listener on each rebind.
 */
package com.jalvanor.qgy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;

class VoucherViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;

    public TextView dateText;

    public TextView moneyText;

    public TextView useInfoText;

    /**
     * The tap target for using a voucher, where VoucherAdapter attaches the click listener.
     */
    public LinearLayout toUseLayout;

    public VoucherViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.tv_weal_name);
        dateText = (TextView) itemView.findViewById(R.id.tv_weal_date);
        moneyText = (TextView) itemView.findViewById(R.id.tv_weal_money);
        useInfoText = (TextView)itemView.findViewById(R.id.tv_use_info);
        toUseLayout = (LinearLayout) itemView.findViewById(R.id.lin_to_use);
    }
}
