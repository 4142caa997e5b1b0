/*
 * Opens ActivitiesDetailActivity for the activity id fixed at construction when a view in
 * HotActivitiesActivity is clicked.
 */
package com.jalvanor.qgy.ui.activitis;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.utils.AppCommonUtils;

class HotActivityDetailClickListener implements View.OnClickListener {
    final HotActivitiesActivity activity;
    final String activityId;

    HotActivityDetailClickListener(HotActivitiesActivity activity, String str) {
        this.activity = activity;
        this.activityId = str;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The id reaches the new screen under the "activity_id" key of the bundle.
        bundle.putString("activity_id", this.activityId);
        AppCommonUtils.startActivityWithBundle(this.activity, bundle, ActivitiesDetailActivity.class);
    }
}
