/*
 * Handles a tap on the SDK login button. When the stored login state is 1, it returns result code
 * 9999 to the caller and closes the activity. Otherwise it opens LoginActivity with no bundle and
 * leaves the SDK screen open.
 */
package com.jalvanor.qgy.ui.gamesdk;

import android.view.View;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class LoginButtonClickListener implements View.OnClickListener {
    final GameSdkLoginActivity activity;

    LoginButtonClickListener(GameSdkLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1){
            activity.setResult(9999);
            activity.finish();
        } else {
            AppCommonUtils.startActivityWithBundle(activity
                    ,null, LoginActivity.class);
        }
    }
}
