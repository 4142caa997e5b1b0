/*
 * SweetAlertDialog button listener for SettingActivity. It closes whichever dialog invoked it,
 * using the dialog's dismiss animation rather than an immediate dismiss.
 */
package com.jalvanor.qgy.ui.my;

import com.hx.create.SweetAlert.SweetAlertDialog;

/**
 * 关闭对话框
 */
class DismissDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final SettingActivity activity;

    DismissDialogListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
