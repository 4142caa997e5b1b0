/*
 * PreviewListener whose onChanged callback just finishes the owning MyActivitiesListActivity, so
 * whatever fires the callback closes that list screen.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class MyActivitiesFinishListener implements PreviewListener {
    final MyActivitiesListActivity myActivitiesListActivity;
    MyActivitiesFinishListener(MyActivitiesListActivity activity) {
        myActivitiesListActivity = activity;
    }
    @Override
    public void onChanged() {
        myActivitiesListActivity.finish();
    }
}
