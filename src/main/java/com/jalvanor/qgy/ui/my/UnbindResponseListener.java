/*
 * Applies the server reply to an unbind request. Code "1" blanks the stored head portrait and Wx
 * uuid in AppPreferences, reloads the activity through initData and shows the upbind_success
 * toast. Code "-1" shows the server message, and "1011" opens the offline-login dialog with
 * refreshListener. Network errors are ignored.
 */
package com.jalvanor.qgy.ui.my;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

/**
 * 解除绑定微信监听器
 */
class UnbindResponseListener implements BaseRequest.ResponseListener<UserInfoEntity> {

    final PersonalInfoActivity activity;

    UnbindResponseListener(PersonalInfoActivity personalInfoActivity) {

        this.activity=personalInfoActivity;
    }

    @Override
    public void onResponse(UserInfoEntity response) {
        handleUnbindResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * 处理解绑微信返回对象
     */
    public void handleUnbindResult(UserInfoEntity unbinEntity) {
        try {
            // The head portrait is cleared along with the uuid. Other codes do nothing, and a null
            // reply that throws is only printed.
            if ("1".equals(unbinEntity.getCode())) {
                AppPreferences.getInstance().setUserHeadPortrait(MyApplication.instance, "");
                AppPreferences.getInstance().setUserWxUuid(MyApplication.instance, "");
                activity.initData();
                AppCommonUtils.showToast(activity.getString(R.string.upbind_success));
            } else if ("-1".equals(unbinEntity.getCode())) {
                AppCommonUtils.showToast(unbinEntity.getMessage());
            } else if ("1011".equals(unbinEntity.getCode())) {
                LoginHelper.showOfflineLoginDialog(activity, activity.refreshListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
