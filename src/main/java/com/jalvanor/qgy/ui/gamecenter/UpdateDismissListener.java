/*
 * Update dialog button handler that, once PermissionUtil.getRead with request code 19 returns
 * true, starts the progress APK download and then dismisses the dialog; otherwise it does nothing
 * and the dialog stays open.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.SysVersion;
import com.jalvanor.qgy.utils.ApkDownloader;
import com.jalvanor.qgy.utils.PermissionUtil;
import com.hx.create.SweetAlert.SweetAlertDialog;

class UpdateDismissListener implements SweetAlertDialog.OnSweetClickListener {
    private final SysVersion version;
    private final HomeFragment host;

    UpdateDismissListener(HomeFragment host, SysVersion version) {
        this.host = host;
        this.version = version;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        if(PermissionUtil.getRead(host.getActivity(), 19)) {
            ApkDownloader.downloadApkWithProgress(host.getActivity(), version.getVersionUrl(), version.getVersion());
            sDialog.dismissWithAnimation();
        }
    }
}
