/*
 * Routes a tap on a row of HotActivitiesActivity's list by the activity type of the item at that
 * position. Type "0" opens the package detail screen with the item's store, and sends its activity
 * id as the package id. Types "1" and "2" open the activity detail screen. Any other type does
 * nothing.
 */
package com.jalvanor.qgy.ui.activitis;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.HotActivities;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class HotActivityItemClickListener implements AdapterView.OnItemClickListener {
    final HotActivitiesActivity activity;

    HotActivityItemClickListener(HotActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        HotActivities hotActivities = this.activity.specialBuyList.get(position);
        String activityId = hotActivities.getActivityId();
        String activityType = hotActivities.getActivityType();
        if ("0".equals(activityType)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("store", hotActivities.getStore());
            // For packages the activity id is sent under "packages_id" rather than "activity_id".
            bundle.putString("packages_id", activityId);
            AppCommonUtils.startActivityWithBundle(this.activity, bundle, PackageDetailActivity.class);
        } else if ("1".equals(activityType) || "2".equals(activityType)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("activity_id", activityId);
            AppCommonUtils.startActivityWithBundle(this.activity, bundle2, ActivitiesDetailActivity.class);
        }
    }
}
