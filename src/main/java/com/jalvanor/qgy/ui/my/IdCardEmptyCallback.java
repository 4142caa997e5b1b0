/*
 * PreviewListener bound to SettingUserIdCardNumberActivity. Its onChanged body is empty, so
 * notifications sent through it leave the activity untouched.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class IdCardEmptyCallback implements PreviewListener {
    final SettingUserIdCardNumberActivity activity;

    IdCardEmptyCallback(SettingUserIdCardNumberActivity settingUserIdCardNumberActivity) {
        activity = settingUserIdCardNumberActivity;
    }

    @Override
    public void onChanged() {

    }
}
