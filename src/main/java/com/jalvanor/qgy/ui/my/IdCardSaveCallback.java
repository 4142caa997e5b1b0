/*
 * Handles the server reply to saving an ID card number from SettingUserIdCardNumberActivity.
 * onResponse casts the reply to UserInfoEntity and branches on its code. Code "1" stores the
 * number locally, shows a success toast, returns RESULT_OK with result "1" and closes the
 * activity. Code "-1" shows the server's message, "1011" opens the offline-login dialog with the
 * activity's finishCallback, and any other code changes nothing.
 */
package com.jalvanor.qgy.ui.my;

import android.app.Activity;
import android.content.Intent;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class IdCardSaveCallback implements BaseRequest.ResponseListener {
    final SettingUserIdCardNumberActivity activity;

    IdCardSaveCallback(SettingUserIdCardNumberActivity settingUserIdCardNumberActivity) {
        activity = settingUserIdCardNumberActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast happens outside handleSaveResult's try block, so a reply of any other type
        // throws here instead of being caught.
        handleSaveResult((UserInfoEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }

    public void handleSaveResult(UserInfoEntity response) {
        try {
            if ("1".equals(response.getCode())) {
                // The stored value comes from the activity's idCardNum field, not from the
                // response. It is written only after the server confirms the save.
                AppPreferences.getInstance().setUserIdCardNum(MyApplication.instance, activity.idCardNum);
                AppCommonUtils.showToast(activity.getString(R.string.save_success));
                Intent intent = new Intent();
                intent.putExtra("result", "1");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if ("-1".equals(response.getCode())) {
                AppCommonUtils.showToast(response.getMessage());
            } else if ("1011".equals(response.getCode())) {
                //未登录
                LoginHelper.showOfflineLoginDialog(activity, activity.finishCallback);
            }
        } catch (Exception e) {
            // Exceptions, such as a null response, are only printed, and the activity stays open.
            e.printStackTrace();
        }
    }
}
