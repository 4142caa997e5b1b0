/*
 * PreviewListener tied to SettingUserNameActivity. Its onChanged body is empty, so calls through
 * it change nothing.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class UserNameEmptyCallback implements PreviewListener {
    final SettingUserNameActivity activity;

    UserNameEmptyCallback(SettingUserNameActivity settingUserNameActivity) {
        activity = settingUserNameActivity;
    }

    @Override
    public void onChanged() {

    }
}
