/*
 * Click handler that starts MainActivity with "homeFlag" set to "1" in the bundle and then
 * finishes MyActivitiesListActivity.
 */
package com.jalvanor.qgy.ui.my;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class MyActivitiesHomeClickListener implements View.OnClickListener {
    final MyActivitiesListActivity myActivitiesListActivity;
    MyActivitiesHomeClickListener(MyActivitiesListActivity activity) {
        myActivitiesListActivity = activity;
    }
    @Override
    public void onClick(View v) {
        //回到首页界面
        Bundle bundle = new Bundle();
        bundle.putString("homeFlag", "1");
        AppCommonUtils.startActivityWithBundle(myActivitiesListActivity, bundle, MainActivity.class);
        // Finishing after the start removes the list screen from the back stack, so Back from home
        // does not land here again.
        myActivitiesListActivity.finish();
    }
}
