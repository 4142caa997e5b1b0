/*
 * Opens BaiduMapActivity for the current store, passing its latitude, longitude and address as
 * intent extras.
 */
package com.jalvanor.qgy.ui.store;

import android.content.Intent;
import android.view.View;

import com.jalvanor.qgy.ui.map.BaiduMapActivity;

class StoreMapClickListener implements View.OnClickListener {
    final StoreDetailActivity activity;

    StoreMapClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BaiduMapActivity.class);
        // Reads storeInfo at click time, so the store detail must already be loaded; a null
        // storeInfo throws here.
        intent.putExtra("latitude", activity.storeInfo.getStoreLat());
        intent.putExtra("longitude", activity.storeInfo.getStoreLng());
        intent.putExtra("address", activity.storeInfo.getStoreAddress());
        activity.startActivity(intent);
    }
}
