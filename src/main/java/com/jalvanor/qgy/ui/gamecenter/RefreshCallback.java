package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

/**
 * Passed to the offline-login dialog; onChanged reruns the fragment's initData.
 */
class RefreshCallback implements PreviewListener {
    final PersonalCenterFragment fragment;

    RefreshCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.initData();
    }
}
