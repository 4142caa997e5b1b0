/*
 * PreviewListener that closes RedPackageListActivity when onChanged fires, so other code can
 * finish that activity through this callback.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class FinishCallback implements PreviewListener {
    final RedPackageListActivity activity;

    FinishCallback(RedPackageListActivity redPackageListActivity) {
        activity = redPackageListActivity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }
}
