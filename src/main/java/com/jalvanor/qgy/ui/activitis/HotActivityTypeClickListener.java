/*
 * Opens the screen that matches a hot-activity item when a view built for it is clicked, using the
 * type, store and id captured at construction.
 */
package com.jalvanor.qgy.ui.activitis;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.entity.Store;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class HotActivityTypeClickListener implements View.OnClickListener {
    final HotActivitiesActivity activity;
    final String activityType;
    final Store store;
    final String activityId;

    /**
     * str is the activity type and str2 the id; store is only used for type "0".
     */
    HotActivityTypeClickListener(HotActivitiesActivity activity, String str, Store store, String str2) {
        this.activity = activity;
        this.activityType = str;
        this.store = store;
        this.activityId = str2;
    }

    @Override
    public void onClick(View v) {
        // "0" opens a package, "1" or "2" an activity
        if ("0".equals(this.activityType)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("store", this.store);
            // For a package the activity id goes under "packages_id", together with the parcelable
            // store.
            bundle.putString("packages_id", this.activityId);
            AppCommonUtils.startActivityWithBundle(this.activity, bundle, PackageDetailActivity.class);
        } else if ("1".equals(this.activityType) || "2".equals(this.activityType)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("activity_id", this.activityId);
            AppCommonUtils.startActivityWithBundle(this.activity, bundle2, ActivitiesDetailActivity.class);
        }
    }
}
