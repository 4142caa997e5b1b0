/*
 * Opens ActivitiesDetailActivity on click, passing the activity id this listener was built with.
 */
package com.jalvanor.qgy.ui.activitis;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.utils.AppCommonUtils;

class HotActivityOpenClickListener implements View.OnClickListener {
    final HotActivitiesActivity activity;
    final String activityId;

    HotActivityOpenClickListener(HotActivitiesActivity activity, String str) {
        this.activity = activity;
        this.activityId = str;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The id goes into the bundle under "activity_id", the key the detail screen is opened
        // with here.
        bundle.putString("activity_id", this.activityId);
        AppCommonUtils.startActivityWithBundle(this.activity, bundle, ActivitiesDetailActivity.class);
    }
}
