/*
 * Opens PackageDetailActivity for the tapped package row, passing the store, the from_card flag
 * and the chosen package's id in a Bundle.
 */
package com.jalvanor.qgy.ui.store;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.utils.AppCommonUtils;

class PackageItemClickListener implements AdapterView.OnItemClickListener {
    final StoreDetailActivity activity;

    PackageItemClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("store", activity.storeInfo);
        bundle.putBoolean("from_card", activity.fromCard);
        // The position indexes storeInfo's package list directly, so the list rows must match that
        // list in order and count.
        bundle.putString("packages_id", activity.storeInfo.getPackages().get(position).getPackagesId());
        AppCommonUtils.startActivityWithBundle(activity, bundle, PackageDetailActivity.class);
    }
}
