/*
 * Handles a tap on the goods area of an exchange detail screen by branching on the record's
 * goodsOnline code. Code 1 opens IntegralDetailActivity with the record's goodsId. Codes 2 (custom
 * goods), 3 (offline goods) and 0 (taken down) each show a short toast saying there is no detail.
 */
package com.jalvanor.qgy.ui.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.utils.AppCommonUtils;

/**
 * 商品信息
 */
class ExchangeGoodsClickListener implements View.OnClickListener {

    final IntegralExchangeDetailActivity exchangeActivity;

    ExchangeGoodsClickListener(IntegralExchangeDetailActivity activity) {
        this.exchangeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // recordInfo must already be loaded before a tap arrives. A code outside 0 to 3 matches no
        // branch, so the tap does nothing.
        if (exchangeActivity.recordInfo.getGoodsOnline() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", exchangeActivity.recordInfo.getGoodsId());
            AppCommonUtils.startActivityWithBundle(exchangeActivity, bundle, IntegralDetailActivity.class);
        } else if (exchangeActivity.recordInfo.getGoodsOnline() == 2) {
            exchangeActivity.showToast("定制商品暂无商品详情", Toast.LENGTH_SHORT);
        } else if (exchangeActivity.recordInfo.getGoodsOnline() == 3) {
            exchangeActivity.showToast("该商品为线下商品，暂无详情", Toast.LENGTH_SHORT);
        } else if (exchangeActivity.recordInfo.getGoodsOnline() == 0) {
            exchangeActivity.showToast("该商品为已下架", Toast.LENGTH_SHORT);
        }
    }


}
