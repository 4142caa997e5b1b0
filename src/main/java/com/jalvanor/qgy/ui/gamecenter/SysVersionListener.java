/*
 * Handles the version check response. Code "1" passes the version to the host's update dialog,
 * forced when the enforce flag is "1" in any letter case; "-1" toasts the message, "3001" only
 * writes a debug log, and other codes or network errors do nothing.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.util.Log;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.GetSysVersionEntity;
import com.jalvanor.qgy.entity.SysVersion;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class SysVersionListener implements BaseRequest.ResponseListener {
    final HomeFragment host;

    public SysVersionListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object response) {
        final GetSysVersionEntity dto = (GetSysVersionEntity) response;
        handleVersionResponse(dto);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void handleVersionResponse(GetSysVersionEntity dto) {
        // Exceptions while reading the response, such as a null data object on code "1", are
        // printed and swallowed.
        try {
            if("1".equals(dto.getCode())) {
                SysVersion version = dto.getData();
                if("1".equalsIgnoreCase(version.getEnforceFlag())) {
                    // 强制升级
                    host.showVersionDialog(version, true);
                }else {
                    // 非强制升级
                    host.showVersionDialog(version, false);
                }
            }else if("-1".equals(dto.getCode())){
                AppCommonUtils.showToast(dto.getMessage());
            }else if("3001".equals((dto.getCode()))) {
                Log.d("tag", "er");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
