/*
 * Mirrors BindCodeWatcher for the phone field. It stores the phone text in the activity and, after
 * each change, makes the confirm button active only when the phone has 11 characters and the code
 * has 6.
 */
package com.jalvanor.qgy.ui.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvanor.qgy.R;

/**
 * 手机号码输入框监听
 *
 */
class BindPhoneWatcher implements TextWatcher {
	
	private final BindPhoneActivity activity;
	
	BindPhoneWatcher(BindPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		activity.phoneText = s;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		if (activity.phoneText != null && activity.phoneText.length() == 11
				&& (activity.codeText != null && activity.codeText.length() == 6)) {
			activity.confirmBindBtn.setOnClickListener(activity);
			activity.confirmBindBtn.setBackgroundResource(R.drawable.round_corner_btn_normal_bg);//确认绑定按钮背景
		} 
		else {
			// Stays disabled until a later change calls setOnClickListener, which makes the button
			// clickable again.
			activity.confirmBindBtn.setClickable(false);
			activity.confirmBindBtn.setBackgroundResource(R.drawable.round_corner_btn_gray_bg);//确认绑定按钮背景
		}
	}

}
