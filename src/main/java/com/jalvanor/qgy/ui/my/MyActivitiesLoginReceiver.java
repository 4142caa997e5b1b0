/*
 * Broadcast receiver that reloads the list of MyActivitiesListActivity through loadActivities when
 * a "loginSuccessAction" broadcast arrives.
 */
package com.jalvanor.qgy.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyActivitiesLoginReceiver extends BroadcastReceiver {
    final MyActivitiesListActivity myActivitiesListActivity;
    MyActivitiesLoginReceiver(MyActivitiesListActivity activity) {
        myActivitiesListActivity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other action is ignored, and calling equals on the constant means a null action
        // does not throw.
        if ("loginSuccessAction".equals(intent.getAction())) {
            myActivitiesListActivity.loadActivities();
        }
    }
}
