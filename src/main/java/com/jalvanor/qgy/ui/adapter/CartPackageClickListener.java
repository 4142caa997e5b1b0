/*
 * Built per cart child row with that row's store and package id. On click it bundles them and
 * starts PackageDetailActivity from the adapter's activity.
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

/**
 * Opens the package detail screen, passing the store as parcelable "store" and the id as
 * "packages_id".
 */
class CartPackageClickListener implements View.OnClickListener {
    /**
     * Held only to reach holder.adapter.mActivity when starting the screen.
     */
    final ShopCartAdapter.ChildViewHolder holder;
    final StoreList storeList;
    final String packagesId;

    CartPackageClickListener(ShopCartAdapter.ChildViewHolder holder, StoreList storeList, String packagesId) {
        this.holder = holder;
        this.storeList = storeList;
        this.packagesId = packagesId;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // StoreList travels as a Parcelable, so the started screen receives a copy, not this
        // instance.
        bundle.putParcelable("store", storeList);
        bundle.putString("packages_id", packagesId);
        AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, bundle, PackageDetailActivity.class);
    }
}
