package com.jalvanor.qgy.ui.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final IntegralSearchResultActivity activity;

    SearchResultItemClickListener(IntegralSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from goodsAdapter, which SearchResultCallback replaces on each
        // first-page load, so that adapter must exist before a tap.
        IntegralSearchResultEntity.DataBean.GoodsListBean entity = activity.goodsAdapter.getItem(position);
        String goodsId = entity.getGoodsId();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        AppCommonUtils.startActivityWithBundle(activity, bundle, IntegralDetailActivity.class);
    }
}
