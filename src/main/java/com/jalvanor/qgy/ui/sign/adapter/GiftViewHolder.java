/*
 * Holds the six child views of one gift row, looked up once from item_sign_gift so bindGift in
 * SignGiftAdapter can fill image, name, price and discount without repeated findViewById calls.
 */
package com.jalvanor.qgy.ui.sign.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;

class GiftViewHolder extends RecyclerView.ViewHolder {
    ImageView giftImage;
    TextView giftName;
    TextView giftQdNum;
    TextView discountNum;
    TextView discountPrice;
    LinearLayout discountView;

    public GiftViewHolder(View itemView) {
        super(itemView);
        this.giftImage = (ImageView)itemView.findViewById(R.id.iv_gift);
        this.giftName = (TextView)itemView.findViewById(R.id.tv_gift_name);
        this.giftQdNum = (TextView)itemView.findViewById(R.id.tv_qd_num);
        this.discountNum = (TextView)itemView.findViewById(R.id.tv_discount_num);
        this.discountPrice = (TextView)itemView.findViewById(R.id.tv_discount_qd);
        this.discountView = (LinearLayout)itemView.findViewById(R.id.lin_discount_view);
    }
}
