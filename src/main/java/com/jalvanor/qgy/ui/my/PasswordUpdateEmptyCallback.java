/*
 * PreviewListener bound to UpdatePasswordActivity. Its onChanged body is empty, so calls through
 * it leave the activity as it was.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class PasswordUpdateEmptyCallback implements PreviewListener {
    final UpdatePasswordActivity activity;

    PasswordUpdateEmptyCallback(UpdatePasswordActivity updatePasswordActivity) {
        activity = updatePasswordActivity;
    }

    @Override
    public void onChanged() {
    }
}
