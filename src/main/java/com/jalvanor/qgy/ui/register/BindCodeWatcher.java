/*
 * Watches the code field of BindPhoneActivity and, after every change, sets the confirm button to
 * active or grey. It shares phoneText and codeText with BindPhoneWatcher, so the button becomes
 * active only when both fields reach full length.
 */
package com.jalvanor.qgy.ui.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvanor.qgy.R;

/**
 * 验证码输入框监听
 *
 */
class BindCodeWatcher implements TextWatcher {

    private final BindPhoneActivity activity;

    BindCodeWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    	// Keeps a reference to the field's text in the activity, and afterTextChanged reads it
    	// back.
    	activity.codeText = s;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 11 and 6 repeat the activity's phoneLength and codeLength. Calling setOnClickListener
        // makes the button clickable again after a setClickable(false) in the else branch.
        if (activity.phoneText != null && activity.phoneText.length() == 11
        		&& (activity.codeText != null && activity.codeText.length() == 6)) {
        	activity.confirmBindBtn.setOnClickListener(activity);
        	activity.confirmBindBtn.setBackgroundResource(R.drawable.round_corner_btn_normal_bg);//确认绑定按钮背景
        } 
        else {
        	activity.confirmBindBtn.setClickable(false);
        	activity.confirmBindBtn.setBackgroundResource(R.drawable.round_corner_btn_gray_bg);//确认绑定按钮背景
        }
    }

}
