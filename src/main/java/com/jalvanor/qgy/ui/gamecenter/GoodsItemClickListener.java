/*
 * Opens the goods detail screen for a tapped list row, passing the row's goods id in a bundle
 * under the "goodsId" key.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.ui.integral.IntegralDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    private final HomeFragment host;

    public GoodsItemClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 2) return; // a tap on a header row itself
        // The list has two rows ahead of the adapter's items, so position 2 maps to adapter item 0
        // and position 5 to item 3.
        IntegralSearchResultEntity.DataBean.GoodsListBean bean = (IntegralSearchResultEntity.DataBean.GoodsListBean) host.goodsAdapter.getItem(position - 2);
        String goodsId = bean.getGoodsId();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        AppCommonUtils.startActivityWithBundle(host.getActivity(), bundle, IntegralDetailActivity.class);
    }
}
