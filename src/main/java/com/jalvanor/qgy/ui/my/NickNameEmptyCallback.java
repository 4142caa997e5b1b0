/*
 * PreviewListener tied to UpdateNickNameActivity. Its onChanged body is empty, so calls made
 * through it change nothing.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class NickNameEmptyCallback implements PreviewListener {
    final UpdateNickNameActivity activity;

    NickNameEmptyCallback(UpdateNickNameActivity updateNickNameActivity) {
        activity = updateNickNameActivity;
    }

    @Override
    public void onChanged() {
    }
}
