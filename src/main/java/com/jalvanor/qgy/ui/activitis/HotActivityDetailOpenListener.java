/*
 * Click handler that opens the detail screen of one activity from HotActivitiesActivity, with the
 * id captured when the listener was made.
 */
package com.jalvanor.qgy.ui.activitis;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.utils.AppCommonUtils;

class HotActivityDetailOpenListener implements View.OnClickListener {
    final HotActivitiesActivity activity;
    final String activityId;

    HotActivityDetailOpenListener(HotActivitiesActivity activity, String str) {
        this.activity = activity;
        this.activityId = str;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The detail screen receives the id under the "activity_id" key.
        bundle.putString("activity_id", this.activityId);
        AppCommonUtils.startActivityWithBundle(this.activity, bundle, ActivitiesDetailActivity.class);
    }
}
