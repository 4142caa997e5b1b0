/*
 * Cancel-button handler for a ConfirmDialog opened from SettingActivity. A click just dismisses
 * the dialog passed to the constructor.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;

import com.jalvanor.qgy.widget.ConfirmDialog;

/**
 * 点击取消按钮
 */
class DismissClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final ConfirmDialog dialog;

    DismissClickListener(SettingActivity settingActivity, ConfirmDialog confirmDialog) {
        activity = settingActivity;
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
