/*
 * Enables the finish-register button only while the password text is 6 to 20 characters long.
 * beforeTextChanged stores the sequence in activity.pendingNote, and afterTextChanged tests that
 * stored sequence's length.
 */
package com.jalvanor.qgy.ui.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvanor.qgy.R;

class PasswordTextWatcher implements TextWatcher {
    final RegisterNextActivity activity;

    PasswordTextWatcher(RegisterNextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        activity.pendingNote = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lengths 6 and 20 pass, while 5 and 21 fail. Setting the click listener again in the
        // valid branch makes the button clickable after the else branch turned clicking off.
        if (activity.pendingNote.length() > 5 && activity.pendingNote.length() < 21) {
            activity.finishRegisterBtn.setOnClickListener(activity);
            activity.finishRegisterBtn.setBackgroundResource(R.drawable.round_corner_btn_normal_bg);
        }else{
            activity.finishRegisterBtn.setClickable(false);
            activity.finishRegisterBtn.setBackgroundResource(R.drawable.round_corner_btn_gray_bg);
        }
    }
}
