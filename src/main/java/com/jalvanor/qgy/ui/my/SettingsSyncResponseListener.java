/*
 * Finishes the avatar update sent by SettingsSyncHandler. On code "1" it stores CDN_BASE_URL
 * followed by avatarObjectKey as the head portrait, shows a success toast and broadcasts
 * "settingAction". Code "-1" shows the server message, and "1011" broadcasts
 * "otherDeviceLoginAction". The progress dialog is removed once a reply has been processed, and
 * also on a network error.
 */
package com.jalvanor.qgy.ui.my;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class SettingsSyncResponseListener implements BaseRequest.ResponseListener<UserInfoEntity> {

    final SettingsSyncHandler settingsSync;

    SettingsSyncResponseListener(SettingsSyncHandler settingsSyncHandler) {
        this.settingsSync=settingsSyncHandler;
    }

    @Override
    public void onResponse(UserInfoEntity response) {
        handleSettingsSyncResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        settingsSync.activity.removeProgressDialog();
    }

    /**
     * 处理更新成功后的返回对象
     */
    public void handleSettingsSyncResult(UserInfoEntity avatarResult)
    {
        try {
            if ("1".equals(avatarResult.getCode())) {
                // avatarObjectKey is read from the activity when the reply arrives; a key of
                // "a.png", for example, is stored as CDN_BASE_URL + "a.png". A null key makes
                // concat throw, which skips the toast, the broadcast and the dialog removal.
                AppPreferences.getInstance().setUserHeadPortrait(MyApplication.instance,
                        AppConfig.CDN_BASE_URL.concat(settingsSync.activity.avatarObjectKey));

                AppCommonUtils.showToast(settingsSync.activity.getString(R.string.save_success));
                // 发送广播到设置页面去更新数据
                Intent intent = new Intent();
                intent.setAction("settingAction");
                settingsSync.activity.sendBroadcast(intent);
            }
            else if ("-1".equals(avatarResult.getCode())) {
                AppCommonUtils.showToast(avatarResult.getMessage());
            }
            else if ("1011".equals(avatarResult.getCode())) {
                // 当前用户在其他手机上已经登录，强制退出
                Intent intent = new Intent();
                intent.setAction("otherDeviceLoginAction");
                settingsSync.activity.sendBroadcast(intent);
            }
            // Reached for every code, including unknown ones.
            settingsSync.activity.removeProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
