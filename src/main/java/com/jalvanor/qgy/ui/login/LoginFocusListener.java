/*
 * Swaps the verification screen's face image when focus changes. It shows login_face_3 while the
 * watched view has focus and login_face_2 once focus leaves.
 */
package com.jalvanor.qgy.ui.login;

import android.view.View;

import com.jalvanor.qgy.R;

class LoginFocusListener implements View.OnFocusChangeListener {

	final VerificationLoginActivity activity;
	LoginFocusListener(VerificationLoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.faceImage.setBackgroundResource(R.drawable.login_face_3);
		} else {
			activity.faceImage.setBackgroundResource(R.drawable.login_face_2);
		}

	}
}
