/*
 * Applies the server reply to a gender update. On code "1" it reads the activity's selectedSex,
 * which GenderCheckedListener sets, writes the matching label into sexTv, stores the same value in
 * AppPreferences and shows a save-success toast. Code "-1" shows the server message, and "1011"
 * opens the offline-login dialog with refreshListener. Network errors are ignored.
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
 * 性别更新监听器
 */
class GenderUpdateListener implements BaseRequest.ResponseListener<UserInfoEntity> {

    final PersonalInfoActivity activity;

    GenderUpdateListener(PersonalInfoActivity personalInfoActivity) {
        this.activity=personalInfoActivity;
    }

    @Override
    public void onResponse(UserInfoEntity response) {
        handleGenderResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
    /**
     * 更新性别
     */
    public void handleGenderResult(UserInfoEntity userInfoEntity) {
        try {
            if ("1".equals(userInfoEntity.getCode())) {
                // selectedSex is read when the reply arrives, not when the request was sent, so a
                // change made in between is what gets shown and stored. A value other than 0 or 1
                // updates nothing but still shows the success toast.
                if (activity.selectedSex == 0) {
                    activity.sexTv.setText(AppCommonUtils.getResString(R.string.male));
                    AppPreferences.getInstance().setUserSex(MyApplication.instance, 0);
                } else if (activity.selectedSex == 1) {
                    activity.sexTv.setText(AppCommonUtils.getResString(R.string.female));
                    AppPreferences.getInstance().setUserSex(MyApplication.instance, 1);
                }
                AppCommonUtils.showToast(activity.getString(R.string.save_success));
            } else if ("-1".equals(userInfoEntity.getCode())) {
                AppCommonUtils.showToast(userInfoEntity.getMessage());
            } else if ("1011".equals(userInfoEntity.getCode())) {
                LoginHelper.showOfflineLoginDialog(activity, activity.refreshListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
