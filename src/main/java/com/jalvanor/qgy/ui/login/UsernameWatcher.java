/*
 * Tracks the username field for LoginActivity, setting the shared face image by whether the field
 * is empty and saving the pre-edit text in lastUsernameText.
 */
package com.jalvanor.qgy.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvanor.qgy.R;

/**
 * 用户名文本框监听
 *
 */

class UsernameWatcher implements TextWatcher {
    final LoginActivity activity;
    UsernameWatcher(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the same mapping as PasswordWatcher: any text shows login_face_2 and empty shows
        // login_face_3, so the two fields overwrite each other's choice as each is edited.
        if (s.length() > 0) {
            activity.faceImage.setBackgroundResource(R.drawable.login_face_2);
        } else {
            activity.faceImage.setBackgroundResource(R.drawable.login_face_3);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each edit, so lastUsernameText holds the sequence passed in just before the
        // latest change.
        activity.lastUsernameText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
