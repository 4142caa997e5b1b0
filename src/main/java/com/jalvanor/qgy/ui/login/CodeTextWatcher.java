/*
 * Watches the verification-code field on the verification screen. Before each edit it stores the
 * previous text on the activity, and after each edit it swaps the face image according to whether
 * the field is empty.
 */
package com.jalvanor.qgy.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvanor.qgy.R;

class CodeTextWatcher implements TextWatcher {
	final VerificationLoginActivity activity;
	CodeTextWatcher(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// s still holds the text before this edit; the activity keeps that reference in
		// lastCodeText.
		activity.lastCodeText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Any text at all shows login_face_2, and an empty field shows login_face_3.
		if (s.length() > 0) {
			activity.faceImage.setBackgroundResource(R.drawable.login_face_2);
		} else {
			activity.faceImage.setBackgroundResource(R.drawable.login_face_3);
		}

	}
}
