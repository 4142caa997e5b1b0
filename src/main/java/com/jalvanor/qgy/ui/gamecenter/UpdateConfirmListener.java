/*
 * Confirm-button handler for the update dialog that starts a progress download of the version's
 * APK URL once PermissionUtil.getRead with request code 19 returns true; it does not dismiss the
 * dialog itself.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.SysVersion;
import com.jalvanor.qgy.utils.ApkDownloader;
import com.jalvanor.qgy.utils.PermissionUtil;
import com.hx.create.SweetAlert.SweetAlertDialog;

class UpdateConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final HomeFragment host;
    final SysVersion version;

    UpdateConfirmListener(HomeFragment host, SysVersion version) {
        this.host = host;
        this.version = version;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        if(PermissionUtil.getRead(host.getActivity(), 19)) {
            ApkDownloader.downloadApkWithProgress(host.getActivity(), version.getVersionUrl(), version.getVersion());
        }
    }
}
