package com.jalvanor.qgy.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvanor.qgy.R;

/**
 * 密码文本框监听
 *
 */
class PasswordWatcher implements TextWatcher {
    final LoginActivity activity;
    PasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        if (arg0.length() > 0) {
            activity.faceImage.setBackgroundResource(R.drawable.login_face_2);
        } else {
            activity.faceImage.setBackgroundResource(R.drawable.login_face_3);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        activity.lastPasswordText = arg0;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

}
