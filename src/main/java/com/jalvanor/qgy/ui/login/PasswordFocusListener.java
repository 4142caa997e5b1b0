/*
 * Swaps LoginActivity's face image as the password field gains or loses focus: login_face_3 while
 * it has focus, login_face_2 once it loses it.
 */
package com.jalvanor.qgy.ui.login;

import android.view.View;

import com.jalvanor.qgy.R;

/**
 * 密码输入框焦点监听
 *
 */

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    PasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The text watchers set the same background, so whichever callback ran last decides the
        // image.
        if (hasFocus) {
            activity.faceImage.setBackgroundResource(R.drawable.login_face_3);
        } else {
            activity.faceImage.setBackgroundResource(R.drawable.login_face_2);
        }
    }
}
