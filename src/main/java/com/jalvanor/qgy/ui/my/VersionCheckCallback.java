/*
 * Handles the version-check reply for SettingActivity. Code "1" stores the returned SysVersion on
 * the activity and calls showUpdateDialog with false. Codes "-1" and "3001" show the server's
 * message, and other codes show nothing. The loading dialog is closed on every path, network
 * errors included.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.entity.GetSysVersionEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

/**
 * 检查版本
 */
class VersionCheckCallback implements BaseRequest.ResponseListener {
    final SettingActivity activity;

    VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleVersionResponse((GetSysVersionEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A network error only closes the loading dialog; no message is shown.
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void handleVersionResponse(GetSysVersionEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                activity.sysVersion = response.getData();
                activity.showUpdateDialog(activity.sysVersion, false);
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if ("3001".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so the loading dialog closes even when handling the reply throws.
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }
}
