/*
 * "Update now" button listener. It passes the new version's URL, the version and the dialog itself
 * to ApkDownloader, then dismisses the dialog with animation. Because the dismissal comes after
 * the call, the downloader receives the dialog while it is still showing.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.entity.SysVersion;
import com.jalvanor.qgy.utils.ApkDownloader;
import com.hx.create.SweetAlert.SweetAlertDialog;

/**
 * 版本更新：立即更新
 */
class UpdateVersionClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SettingActivity activity;
    final SysVersion version;

    UpdateVersionClickListener(SettingActivity settingActivity, SysVersion sysVersion) {
        activity = settingActivity;
        version = sysVersion;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        ApkDownloader.downloadOrInstallApk(activity, version.getVersionUrl(), version.getVersion(), sDialog);
        sDialog.dismissWithAnimation();
    }
}
