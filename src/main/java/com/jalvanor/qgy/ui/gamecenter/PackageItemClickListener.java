/*
 * Opens PackageDetailActivity for a tapped package in StoreDetailFragment, passing the whole store
 * as a parcelable plus the tapped package's id.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class PackageItemClickListener implements AdapterView.OnItemClickListener {
    final StoreDetailFragment owner;

    PackageItemClickListener(StoreDetailFragment storeDetailFragment) {
        this.owner = storeDetailFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("store", this.owner.store);
        // pos indexes store.getPackages() directly, so the list view must show packages in that
        // order with no header rows.
        bundle.putString("packages_id", this.owner.store.getPackages().get(pos).getPackagesId());
        AppCommonUtils.startActivityWithBundle(this.owner.getActivity(), bundle, PackageDetailActivity.class);
    }
}
