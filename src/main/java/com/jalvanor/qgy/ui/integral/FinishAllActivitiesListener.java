/*
 * On click, finishes every activity registered in AppManager.activityMap except MainActivity
 * instances.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Activity;
import android.view.View;

import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.utils.AppManager;

class FinishAllActivitiesListener implements View.OnClickListener {
    final IntegralExchangeDetailActivity activity;

    FinishAllActivitiesListener(IntegralExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keys are copied to an array first, so the loop does not walk the live key set while
        // activities finish; null entries are skipped.
        Object[] keys = AppManager.activityMap.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            Activity openActivity = AppManager.activityMap.get(keys[i]);
            if (openActivity != null && !(openActivity instanceof MainActivity)) {
                openActivity.finish();
            }
        }
    }
}
