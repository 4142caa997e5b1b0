package com.jalvanor.qgy.ui.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.IntegralRecordListEntity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class RecordListItemClickListener implements AdapterView.OnItemClickListener {
    final IntegralRecordListActivity activity;

    RecordListItemClickListener(IntegralRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter built by RecordListCallback, so it maps onto the current
        // recordList.
        IntegralRecordListEntity.DataBean.RecordListBean entity = activity.adapter.getItem(position);
        String exchangeId = entity.getExchangeId();
        Bundle bundle = new Bundle();
        bundle.putString("token", activity.token);
        bundle.putString("exchangeId", exchangeId);
        AppCommonUtils.startActivityWithBundle(activity, bundle, IntegralExchangeDetailActivity.class);
    }
}
