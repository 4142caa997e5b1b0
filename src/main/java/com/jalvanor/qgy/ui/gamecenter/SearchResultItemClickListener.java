/*
 * Opens the detail screen for a tapped search result and passes its goods id under "goodsId".
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.ui.integral.IntegralDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    
    final IntegralStoreFragment owner;
    
    SearchResultItemClickListener(IntegralStoreFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count any header rows, and subtracting 2 maps position 2 to adapter
        // item 0, so this depends on exactly two rows sitting above the results.
        String goodsId = owner.listAdapter.getItem(position - 2).getGoodsId();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        AppCommonUtils.startActivityWithBundle(owner.getActivity(), bundle, IntegralDetailActivity.class);
    }
}
