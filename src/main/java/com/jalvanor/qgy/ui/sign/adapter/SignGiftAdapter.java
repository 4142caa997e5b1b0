/*
 * RecyclerView adapter for the gift list: each SignPushGoodsEntity.Data becomes an item_sign_gift
 * row with image, name and price, plus a struck-through original price when a discount label is
 * present. Tapping the image opens the goods detail through GiftClickListener.
 */
package com.jalvanor.qgy.ui.sign.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.SignPushGoodsEntity;
import com.jalvanor.qgy.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SignGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Package-visible so GiftClickListener can start the detail activity from this context.
     */
    Context mContext;
    private List<SignPushGoodsEntity.Data> gifts;



    public SignGiftAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void setData(List<SignPushGoodsEntity.Data> data){
        gifts = data;
    }

    public GiftViewHolder createGiftViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_sign_gift, parent, false);
        return new GiftViewHolder(itemView);
    }

    /**
     * Every view is set in both branches because holders are recycled from rows that may have had
     * the other state.
     */
    public void bindGift(GiftViewHolder holder, int position) {
        final SignPushGoodsEntity.Data data = gifts.get(position);
        String imageUrl = data.getGoodsImg();
        ImageLoader.getInstance().displayImage(imageUrl, holder.giftImage);
        holder.giftName.setText(data.getGoodsName());

        // Example: integral 500, discountIntegral 400 and a label present gives "400" as the main
        // price and "500奇豆" struck through beside the label.
        if(StringUtils.isNotEmpty(data.getDiscountDisplay())) {
            holder.giftQdNum.setText(data.getDiscountIntegral()+"");
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountNum.setText(data.getDiscountDisplay());
            holder.discountPrice.setText(data.getIntegral()+"奇豆");
            // setFlags replaces every flag, which is why the
            // other branch resets to 0 on recycled views.
            holder.discountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.giftQdNum.setText(data.getIntegral()+"");
            // INVISIBLE rather than GONE keeps the discount area's space, so rows keep the same
            // layout with or without a discount.
            holder.discountView.setVisibility(View.INVISIBLE);
            holder.discountPrice.getPaint().setFlags(0);
        }

        // A new listener per bind ties the click to this position's data, not to whatever the
        // recycled holder showed before.
        holder.giftImage.setOnClickListener(new GiftClickListener(this,data));
    }
    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so binding starts only after setData supplies gifts.
        return gifts != null && gifts.size() > 0 ? gifts.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindGift((GiftViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGiftViewHolder(parent, viewType);
    }
}
