/*
 * Click listener for the store-activities header. It opens the detail screen for the first entry
 * of the activity's activities field, passing that entry's id under "activity_id".
 */
package com.jalvanor.qgy.ui.activitis;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.entity.Activities;
import com.jalvanor.qgy.utils.AppCommonUtils;

class StoreActivitiesHeaderClickListener implements View.OnClickListener {

    final StoreActivitiesActivity activity;

    StoreActivitiesHeaderClickListener(StoreActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks before any page has loaded, or while the field is null or empty, are ignored.
        if(null!=activity.activities&&activity.activities.size()>0){
            Activities firstActivity=activity.activities.get(0);
            Bundle data=new Bundle();
            data.putString("activity_id",firstActivity.getActivityId());
            AppCommonUtils.startActivityWithBundle(activity,data,ActivitiesDetailActivity.class);
        }
    }
}
