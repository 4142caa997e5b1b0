/*
 * Holds the views of one cart row, looked up once from the inflated item layout so that each bind
 * reuses them instead of searching the view tree again.
 */
package com.jalvanor.qgy.ui.shoppingcar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;

class ShoppingCarViewHolder extends RecyclerView.ViewHolder {

    CheckBox checkBox;
    ImageView shopImage;
    TextView shopName;
    ImageView deleteIcon;
    TextView shopNumber;
    TextView shopStyle;
    TextView qdNumber;
    TextView allQdTotal;


    /**
     * Each field comes from findViewById on the row, so an id missing from the layout leaves that
     * field null.
     */
    public ShoppingCarViewHolder(View itemView) {
        super(itemView);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_check_shop);
        shopImage = (ImageView) itemView.findViewById(R.id.iv_shop_image);
        shopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
        deleteIcon = (ImageView) itemView.findViewById(R.id.iv_shop_delete);
        shopNumber = (TextView) itemView.findViewById(R.id.tv_shop_number);
        shopStyle = (TextView) itemView.findViewById(R.id.tv_shop_style);
        qdNumber = (TextView) itemView.findViewById(R.id.tv_shop_qd_number);
        allQdTotal = (TextView) itemView.findViewById(R.id.tv_shop_all_qd);
    }
}
