/*
 * Handles a tap on ActivitiesDetailActivity's sign-up button. A user whose login state is not 1 is
 * sent to the login screen. A logged-in user with isSignUp 0 triggers the sign-up request, and one
 * with isSignUp 1 only sees the button relabelled as signed up.
 */
package com.jalvanor.qgy.ui.activitis;

import android.text.TextUtils;
import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class SignUpClickListener implements View.OnClickListener {
    final ActivitiesDetailActivity activity;

    SignUpClickListener(ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View newsDetailShareLayout) {
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            if (this.activity.activity.getIsSignUp() == 0) {
                // With no stored token the tap does nothing at all.
                if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
                    ActivityApi.signUpActivity(this.activity.activity.getActivityId(), this.activity.signUpCheckCallback);
                }
            } else if (this.activity.activity.getIsSignUp() == 1) {
                this.activity.signUpButton.setText(this.activity.getString(R.string.activity_signed_up));
            }
        } else {
            AppCommonUtils.startActivityWithBundle(this.activity, null, LoginActivity.class);
        }
    }
}
