/*
 * PreviewListener whose onChanged callback finishes the owning MyGameListActivity, closing the
 * game list screen.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class MyGameFinishListener implements PreviewListener {
    final MyGameListActivity myGameListActivity;
    MyGameFinishListener(MyGameListActivity activity) {
        myGameListActivity = activity;
    }
    @Override
    public void onChanged() {
        myGameListActivity.finish();
    }
}
