/*
 * Opens the goods detail screen for one gift: on click it puts the goods id into a bundle and
 * starts IntegralDetailActivity from the adapter's context.
 */
package com.jalvanor.qgy.ui.sign.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.entity.SignPushGoodsEntity;
import com.jalvanor.qgy.ui.integral.IntegralDetailActivity;

class GiftClickListener implements View.OnClickListener {
    final SignGiftAdapter adapter;
    final SignPushGoodsEntity.Data goods;

    GiftClickListener(SignGiftAdapter adapter, SignPushGoodsEntity.Data data) {
        this.adapter = adapter;
        this.goods = data;
    }

    @Override
    public void onClick(View v) {
        String goodsId = goods.getGoodsId();
        Bundle bundle = new Bundle();
        // The detail screen reads this id under the key "goodsId", so the key must match there.
        bundle.putString("goodsId", goodsId);
        Intent intent = new Intent(this.adapter.mContext, IntegralDetailActivity.class);
        intent.putExtras(bundle);
        this.adapter.mContext.startActivity(intent);
    }
}
