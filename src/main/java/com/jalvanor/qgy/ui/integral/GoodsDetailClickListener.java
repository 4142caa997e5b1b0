/*
 * Reacts to a tap on goods detail by reading recordInfo's goodsOnline code. A value of 1 starts
 * IntegralDetailActivity with the goodsId in a bundle. Values 2, 3 and 0 show a toast explaining
 * why no detail is available.
 */
package com.jalvanor.qgy.ui.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.utils.AppCommonUtils;

class GoodsDetailClickListener implements View.OnClickListener {

    final IntegralExchangeDetailActivity exchangeActivity;

    GoodsDetailClickListener(IntegralExchangeDetailActivity activity) {
        this.exchangeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs a non-null recordInfo. Any code other than 0, 1, 2 or 3 falls through every branch
        // and nothing is shown.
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
