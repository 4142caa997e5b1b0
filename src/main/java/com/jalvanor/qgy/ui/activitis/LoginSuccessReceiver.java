/*
 * Fetches the detail of the activity shown again when a "loginSuccessAction" broadcast arrives,
 * handing the reply to the activity's listCallback.
 */
package com.jalvanor.qgy.ui.activitis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanor.qgy.service.api.ActivityApi;

class LoginSuccessReceiver extends BroadcastReceiver {
    final ActivitiesDetailActivity activity;

    LoginSuccessReceiver(ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if ("loginSuccessAction".equals(intent.getAction())) {
            ActivityApi.getActivityDetail(this.activity.activity.getActivityId(), this.activity.listCallback);
        }
    }
}
