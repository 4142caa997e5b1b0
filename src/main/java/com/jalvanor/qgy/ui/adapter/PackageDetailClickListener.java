/*
 * Opens PackageDetailActivity for a package shown in an order detail row. The store goes into a
 * Bundle as a Parcelable under "store" and the package id under "packages_id". The activity is
 * started from the adapter's mActivity, which is reached through the holder.
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class PackageDetailClickListener implements View.OnClickListener {
    final OrderDetailExpandableAdapter.OrderDetailViewHolder holder;
    final StoreList store;
    final String packagesId;

    PackageDetailClickListener(OrderDetailExpandableAdapter.OrderDetailViewHolder holder, StoreList store, String packagesId) {
        this.holder = holder;
        this.store = store;
        this.packagesId = packagesId;
    }

    @Override
    public void onClick(View view) {
        // A new Bundle is built on every click, so each launch carries only this row's store and
        // id.
        Bundle bundle = new Bundle();
        bundle.putParcelable("store", store);
        bundle.putString("packages_id", packagesId);
        AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, bundle, PackageDetailActivity.class);
    }
}
